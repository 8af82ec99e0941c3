/*
 * Forwards each click on its button to the game's static openComments call, keeping the help
 * screen that created it.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AvatarGame;

/**
 * Opens the comments page when clicked
 */
final class SettingsClickListener extends ClickListener {
	final HelpScreen menu;
	SettingsClickListener(HelpScreen menu) {
		this.menu = menu;
	}
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		AvatarGame.openComments();
	}
}
