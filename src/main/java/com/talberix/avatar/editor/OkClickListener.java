/*
 * Used by the dialog shown when no avatar exists: each click removes the dialog from the stage,
 * then asks the shared game object to return to the previous screen.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;

/**
 * Closes the info window and goes back to the previous screen
 */
final class OkClickListener extends ClickListener {
	final ImageMessageScreen screen;
	final Window window;
	OkClickListener(ImageMessageScreen screen, Window window) {
		this.screen = screen;
		this.window = window;
	}
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		window.remove();
		AppState.game.goBack();
	}
}
