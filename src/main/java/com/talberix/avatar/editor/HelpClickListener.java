/*
 * Forwards each click to the game's static shareLink call, keeping a reference to the help screen
 * that owns the button.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AvatarGame;

/**
 * Shares a link when clicked
 */
final class HelpClickListener extends ClickListener {
	final HelpScreen menu;
	HelpClickListener(HelpScreen menu) {
		super();
		this.menu = menu;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		AvatarGame.shareLink();
	}
}
