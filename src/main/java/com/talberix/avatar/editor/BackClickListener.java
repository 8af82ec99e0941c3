/*
 * On each click, asks the shared game object held in AppState to return to the previous screen,
 * whatever the click position.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;

/**
 * Handles click events for the back button
 */
final class BackClickListener extends ClickListener {
	final HelpScreen menu;
	BackClickListener(HelpScreen menu) {
		this.menu = menu;
	}
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		AppState.game.goBack();
	}
}
