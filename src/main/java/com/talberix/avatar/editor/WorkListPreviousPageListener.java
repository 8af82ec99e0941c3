/*
 * Click listener that steps the work list screen back one page by editing the screen's own page
 * field.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Goes back one page, stopping at page 0, then rebuilds the grid.
 */
final class WorkListPreviousPageListener extends ClickListener {
	final WorkListScreen context;

	WorkListPreviousPageListener(WorkListScreen screen) {
		this.context = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		context.page--;
		if (context.page < 0) {
			context.page = 0;
		}
		// The grid is rebuilt even when page was already 0 and stays there.
		context.populateGrid();
	}

}
