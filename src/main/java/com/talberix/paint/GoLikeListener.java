/*
 * Like it button handler for the feedback screen: a click calls PaintGame.onLike, which asks
 * AvatarGame to rate the app.
 */
package com.talberix.paint;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class GoLikeListener extends ClickListener {

	final FeedbackScreen screen;

	GoLikeListener(FeedbackScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		PaintGame.onLike();
	}
}
