/*
 * Back button handler for the feedback screen: a click calls goBack on the shared game to leave
 * this screen.
 */
package com.talberix.paint;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class GoBackListener extends ClickListener {

	final FeedbackScreen screen;

	GoBackListener(FeedbackScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		Assets.game.goBack();
	}
}
