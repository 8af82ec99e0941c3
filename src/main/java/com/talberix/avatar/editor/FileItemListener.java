/*
 * Builds the popup window for one saved work on the work list. It offers set as, share, load,
 * animate, delete and back, each as a description with a button. Every button's listener gets this
 * item, and delete, load and back also get the window, so they can reach the file, the owning
 * screen and the popup. Load is disabled unless the work store returns data for the work's .mod
 * file. The window is sized from the stage, and every click adds a new one.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;

final class FileItemListener extends ClickListener {
	final FileHandle file;
	final WorkListScreen context;
	FileItemListener(WorkListScreen screen, FileHandle file) {
		this.context = screen;
		this.file = file;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		Gdx.app.log("work list", "clicked:" + file.nameWithoutExtension());
		Window window = new Window(AppState.strings.localize("SETAS"), context.skin);
		Label setInfo = new Label(
				AppState.strings.localize("SETINFO"), context.skin);
		setInfo.setWrap(true);
		TextButton setButton = new TextButton(AppState.strings.localize("SET"), context.skin);
		setButton.addListener(new SetAsListener(this));
		Label shareInfo = new Label(
				AppState.strings.localize("SHAREINFO"), context.skin);
		shareInfo.setWrap(true);
		TextButton share = new TextButton(AppState.strings.localize("SHARE"),
				context.skin);
		share.addListener(new ShareListener(this));

		// modData stays null when no color callback is registered, and that disables Load below.
		String modData = null;
		// The .mod name is the image's base name plus ".mod", for example "cat.gif" becomes
		// "cat.mod". LoadListener derives and reads the same name again on its click.
		if (AppState.workStore != null) {
			String name = file.nameWithoutExtension();
			name += ".mod";
			Gdx.app.log("worklist", "load " + name);
			modData = AppState.workStore
					.readModFile(name);
		}
		
		Label loadInfo = new Label(AppState.strings.localize(
				"LOAD_INFO"), context.skin);
		loadInfo.setWrap(true);
		TextButton load = new TextButton(AppState.strings.localize("LOAD"),
				context.skin);
		// The listener is attached even when load is disabled; Touchable.disabled stops touch
		// events from reaching the button, so the handler does not run.
		load.addListener(new LoadListener(this, window));
		if (modData == null) {
			loadInfo.setText(AppState.strings.localize(
					"LOAD_NOT_INFO"));
			load.setTouchable(Touchable.disabled);
		}

		Label animateInfo = new Label(AppState.strings.localize(
				"ANIMATE_INFO"), context.skin);
		animateInfo.setWrap(true);
		TextButton animate = new TextButton(AppState.strings.localize(
				"ANIMATE_BTN"), context.skin);
		animate.addListener(new AnimateListener(this));

		Label deleteInfo = new Label(AppState.strings.localize(
				"DELETE_INFO"), context.skin);
		deleteInfo.setWrap(true);
		TextButton delete = new TextButton(AppState.strings.localize("DELETE"),
				context.skin);
		delete.addListener(new DeleteListener(this, window));
		TextButton close = new TextButton(AppState.strings.localize("BACK"),
				context.skin);
		close.addListener(new CloseWindowListener(this,window));

		// Two columns: wrapped 240-wide text and a 60-wide button on each of five rows, with close
		// spanning both columns on the last row.
		window.add(setInfo).width(240f).pad(5f);
		window.add(setButton).width(60f).pad(5f).row();
		window.add(shareInfo).width(240f).pad(5f);
		window.add(share).width(60f).pad(5f).row();
		window.add(loadInfo).width(240f).pad(5f);
		window.add(load).width(60f).pad(5f).row();
		window.add(animateInfo).width(240f).pad(5f);
		window.add(animate).width(60f).pad(5f).row();
		window.add(deleteInfo).width(240f).pad(5f);
		window.add(delete).width(60f).pad(5f).row();
		window.add(close).width(60f).pad(5f).colspan(2);

		// The window fills the middle 80% of the stage with a 10% margin on each side.
		window.setBounds(0.1f * context.stage.getWidth(),
				0.1f * context.stage.getHeight(), 0.8f * context.stage.getWidth(),
				0.8f * context.stage.getHeight());
		context.stage.addActor(window);
	}
}
