/*
 * Each click creates a new ExternalWorkListScreen and pushes it through the shared game object, so
 * a fresh list is built every time.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;

/**
 * Handles click events for the pictures button
 */
final class PicturesClickListener extends ClickListener {
	final ImageMessageScreen screen;
	PicturesClickListener(ImageMessageScreen screen) {
		this.screen = screen;
	}
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		AppState.game.pushScreen(new ExternalWorkListScreen());
	}
}
