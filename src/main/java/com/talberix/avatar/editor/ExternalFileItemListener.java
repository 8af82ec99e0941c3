/*
 * Builds the popup window for one PNG on the external list screen. The window offers share, delete
 * and back, each with a description label and a button. Each button's listener receives this item
 * and, for delete and back, the window, so it can reach the file and the owning screen. The window
 * is sized from the screen's stage and added on top of the grid, and each click builds a new
 * window.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;

final class ExternalFileItemListener extends ClickListener {
	final FileHandle file;
	final ExternalWorkListScreen context;
	ExternalFileItemListener(ExternalWorkListScreen screen, FileHandle file) {
		this.context = screen;
		this.file = file;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		Gdx.app.log("work list", "clicked:" + file.nameWithoutExtension());
		Window window = new Window(AppState.strings.localize("SETAS"), context.skin);
		Label shareInfo = new Label(
				AppState.strings.localize("SHAREINFO"), context.skin);
		shareInfo.setWrap(true);
		TextButton share = new TextButton(AppState.strings.localize("SHARE"),
				context.skin);
		share.addListener(new ItemSelectListener(this));
		
		Label deleteInfo = new Label(AppState.strings.localize(
				"DELETE_INFO"), context.skin);
		deleteInfo.setWrap(true);
		TextButton delete = new TextButton(AppState.strings.localize("DELETE"),
				context.skin);
		delete.addListener(new DeleteItemListener(this, window));
		TextButton close = new TextButton(AppState.strings.localize("BACK"),
				context.skin);
		close.addListener(new ExternalCloseWindowListener(this,window));

		// The table has two columns: wrapped 240-wide text on the left and a 60-wide button on the
		// right. Close spans both columns on the last row.
		window.add(shareInfo).width(240f).pad(5f);
		window.add(share).width(60f).pad(5f).row();
		window.add(deleteInfo).width(240f).pad(5f);
		window.add(delete).width(60f).pad(5f).row();
		window.add(close).width(60f).pad(5f).colspan(2);

		// The window fills the middle 80% of the stage with a 10% margin on each side. On the
		// 512×400 stage that is 409.6×320 at (51.2, 40).
		window.setBounds(0.1f * context.stage.getWidth(),
				0.1f * context.stage.getHeight(), 0.8f * context.stage.getWidth(),
				0.8f * context.stage.getHeight());
		context.stage.addActor(window);
	}
}
