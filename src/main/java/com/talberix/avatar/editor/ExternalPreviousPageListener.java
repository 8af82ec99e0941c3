/*
 * Moves the external list one page back, never below page 0, and redraws the grid even when the
 * page did not change.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ExternalPreviousPageListener extends ClickListener {
	final ExternalWorkListScreen context;

	ExternalPreviousPageListener(ExternalWorkListScreen screen) {
		this.context = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		context.page--;
		if (context.page < 0) {
			context.page = 0;
		}
		context.populateGrid();
	}

}
