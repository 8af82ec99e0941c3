/*
 * Back button of the external list screen: a click returns to the previous screen through the
 * game's navigation, and the stored screen is not read.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;

final class ExternalBackListener extends ClickListener {
	final ExternalWorkListScreen context;

	ExternalBackListener(ExternalWorkListScreen screen) {
		this.context = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		AppState.game.goBack();
	}
}
