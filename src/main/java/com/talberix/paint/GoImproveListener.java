/*
 * Need improve button handler for the feedback screen: a click calls PaintGame.onImprove, which
 * opens comments through AvatarGame.
 */
package com.talberix.paint;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class GoImproveListener extends ClickListener {

	final FeedbackScreen screen;

	GoImproveListener(FeedbackScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		PaintGame.onImprove();
	}
}
