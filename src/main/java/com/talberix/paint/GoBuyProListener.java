/*
 * Buy Pro button handler for the feedback screen: a click calls PaintGame.onBuyPro, which asks the
 * app host to buy Pro.
 */
package com.talberix.paint;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class GoBuyProListener extends ClickListener {

	final FeedbackScreen screen;

	GoBuyProListener(FeedbackScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		PaintGame.onBuyPro();
	}
}
