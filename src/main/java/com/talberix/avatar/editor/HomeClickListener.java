/*
 * Each click asks the shared game object to return to the previous screen, the same action the
 * back button performs on the help screen.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;

/**
 * Handles click events for the home button
 */
final class HomeClickListener extends ClickListener {
	final ImageMessageScreen screen;
	HomeClickListener(ImageMessageScreen screen) {
		this.screen = screen;
	}
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		AppState.game.goBack();
	}
}
