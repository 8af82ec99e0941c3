/*
 * Help Us button handler for the feedback screen: a click calls PaintGame.onHelp, which shares a
 * link through AvatarGame.
 */
package com.talberix.paint;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class GoHelpListener extends ClickListener {

	final FeedbackScreen screen;

	GoHelpListener(FeedbackScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		PaintGame.onHelp();
	}
}
