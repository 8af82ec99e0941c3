/*
 * Moves the work list screen to its next page by writing the screen's page field directly, then
 * asks the screen to repopulate its grid.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class WorkListNextPageListener extends ClickListener {
	final WorkListScreen context;

	WorkListNextPageListener(WorkListScreen screen) {
		this.context = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// With no files there are no pages, so page stays 0. Otherwise it advances, clamped to the
		// last page.
		if (context.pageCount() != 0) {
			context.page++;
			// Example: with three pages and page 2, page becomes 3 and is pulled back to 2, so the
			// grid is rebuilt for the same page.
			if (context.page > context.pageCount() - 1) {
				context.page = context.pageCount() - 1;
			}
			context.populateGrid();
		}
	}
}
