/*
 * Saves every frame as a GIF and then shows a result window. The frames are encoded in list order
 * into an in-memory stream and written to a new file from Assets.newAvatarFile, and the canvas
 * dirty flag is cleared. The window covers the middle 60 percent of the stage and shows the file's
 * absolute path. It offers share, main-menu and close buttons.
 */
package com.talberix.paint;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

final class SaveClickListener extends ClickListener {
	final FrameEditor editor;

	SaveClickListener(FrameEditor editor){
		this.editor = editor;
	}

	@Override
	public final void clicked (InputEvent event, float x, float y) {
		// Live canvas is appended first if it is not stored yet, or else drawn onto its stored
		// frame, so it is included as a frame.
		if(editor.frames.size() < editor.frameCount) {
			editor.frames.add(editor.canvas.copyPixmap());
		} else {
			((Pixmap) editor.frames.get(editor.currentFrame)).drawPixmap(editor.canvas.pixmap, 0, 0);
		}
		ByteArrayOutputStream gifStream = new ByteArrayOutputStream();
		GifEncoder encoder = new GifEncoder();
		// Call order used here: setDelay, initialize, configure, start, one addFrame per frame,
		// then finish before the bytes are read.
		encoder.setDelay(editor.frameRate);
		encoder.initialize();
		encoder.configure();
		
		encoder.start(gifStream);
		Iterator iterator = editor.frames.iterator();
		Pixmap frame;
		while(iterator.hasNext()) {
			frame = (Pixmap) iterator.next();
			encoder.addFrame(frame);
		}
		encoder.finish();
		// toByteArray is called after finish, so everything the encoder wrote is included.
		byte[] gifBytes = gifStream.toByteArray();
		FileHandle file = Assets.newAvatarFile("gif");
		// Passing false overwrites the file rather than appending to it.
		file.writeBytes(gifBytes, false);
		// Once the dirty flag is cleared, FrameSelectListener copies the canvas into its frame
		// only after new edits.
		editor.canvas.clearDirty();
		Skin skin = Assets.skin;
		final Window window = new Window(Assets.strings.localize("Next"), skin);
		// The message is built from two localized parts placed around the file's absolute path.
		Label successLabel = new Label(Assets.strings.localize("LABEL_AFTER_SAVE1") + file.file().getAbsolutePath() + Assets.strings.localize("LABEL_AFTER_SAVE2"), skin);
		successLabel.setWrap(true);
		

		TextButton shareButton = new TextButton(Assets.strings.localize("Share"), skin);
		shareButton.addListener(new ShareClickListener(editor, file));

		TextButton likeButton = new TextButton(Assets.strings.localize("Like it"), skin);
		likeButton.addListener(new MainMenuListener(editor));

		TextButton laterButton = new TextButton(Assets.strings.localize("Later"), skin);
		laterButton.addListener(new WindowCloseListener(editor, window));
		
		window.add(successLabel).fillX().expandX().row();

		Table tableButtons = new Table();
		tableButtons.add(shareButton).size(90, 35).pad(10);
		tableButtons.add(likeButton).size(90, 35).pad(10);
		tableButtons.add(laterButton).size(90, 35).pad(10);

		window.add(tableButtons).fillX().expandX().row();
		float w = editor.stage.getWidth();
		float h = editor.stage.getHeight();

		// For example, an 800x480 stage gives a window at (160, 96) measuring 480x288.
		window.setBounds(.2f * w, .2f * h, .6f * w, .6f * h);

		editor.stage.addActor(window);
	}
}
