/*
 * Click handler for the gallery's back button; each click asks the shared game to return to the
 * previous screen.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.talberix.avatar.AppState;

final class GalleryBackListener extends ClickListener {
	final GalleryScreen screen;

	GalleryBackListener(GalleryScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent evt, float x, float y) {
		// Navigation is handed to the game; this screen is not disposed here.
		AppState.game.goBack();
	}
}
