/*
 * Keeps work files under the external avatar folder and shows the save and load dialogs.
 * writeString and readModFile address files by name inside that folder; readModFile returns null
 * when the file is absent. writePixmap encodes a pixmap to PNG bytes and overwrites the given
 * file. addItem exports the canvas to a fresh file, then shows a window whose buttons reach back
 * to this store through their listeners.
 */
package com.talberix.avatar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.talberix.avatar.dialogs.WorkListDialog;
import com.talberix.avatar.drawable.AvatarCanvas;
import com.talberix.avatar.drawable.PngEncoder;
import com.talberix.avatar.platform.AvatarCallback;
import com.talberix.paint.Assets;

import java.io.IOException;

/**
 * Keeps the works in the external "avatar" folder: each one a PNG with its model, a ".mod" text
 * of the same name, beside it.
 */
public final class WorkImageStore implements AvatarCallback {

	private static FileHandle workFile(String name) {
		return Gdx.files.external("avatar/" + name);
	}

	@Override
	public void writePixmap(FileHandle file, Pixmap pixmap) {
		try {
			// false overwrites the file instead of appending to it.
			file.writeBytes(PngEncoder.toPng(pixmap), false);
		} catch (IOException e) {
			// Encoding failures are rethrown as libGDX's unchecked exception.
			throw new GdxRuntimeException(e);
		}
	}

	@Override
	public void writeString(String name, String text) {
		workFile(name).writeString(text, false);
	}

	@Override
	public String readModFile(String name) {
		FileHandle file = workFile(name);
		return file.exists() ? file.readString() : null;
	}

	/** Saves the avatar as a new work, then offers to edit it, refresh the gallery or close. */
	@Override
	public void addItem(int pose, AvatarCanvas canvas, Stage stage) {
		FileHandle file = Assets.newAvatarFile("png");
		// pose 1 sets the first export flag and pose 2 the second; pose 0 sets neither.
		canvas.exportPng(file, pose == 1, pose == 2);
		Window window = new Window(AppState.strings.localize("SAVE"), AppState.skin);
		Label info = new Label(AppState.strings.localize("SAVEPATH") + file.file().getAbsolutePath(), AppState.skin);
		info.setWrap(true);
		TextButton edit = new TextButton("Edit", AppState.skin);
		edit.addListener(new OpenPixmapListener(this, file));
		TextButton refresh = new TextButton("Refresh", AppState.skin);
		refresh.addListener(new RefreshListener(this));
		TextButton close = new TextButton(AppState.strings.localize("BACK"), AppState.skin);
		close.addListener(new CloseWindowListener(this, window));
		// The path label spans all three button columns and wraps within them.
		window.add(info).fillX().expandX().colspan(3).row();
		window.add(edit).size(90, 35).pad(5);
		window.add(refresh).size(90, 35).pad(5);
		window.add(close).size(90, 35).pad(5);
		// The window takes the middle 80% of the width and 60% of the height, e.g. on 480x320 it
		// is 384x192 at (48, 64).
		window.setBounds(0.1f * stage.getWidth(), 0.2f * stage.getHeight(), 0.8f * stage.getWidth(), 0.6f * stage.getHeight());
		stage.addActor(window);
	}

	@Override
	public void showWorkList(Stage stage) {
		// The dialog is built with the stage and the folder; this method keeps no reference to it.
		new WorkListDialog(AppState.strings.localize("LOAD"), AppState.skin, Gdx.files.external("avatar"), stage);
	}
}
