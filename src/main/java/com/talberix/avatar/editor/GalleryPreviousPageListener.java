/*
 * Moves the gallery back one page on click. The current page is read from pageInfo, which must
 * parse as an integer, and the screen loads the clamped result.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class GalleryPreviousPageListener extends ClickListener {
	final GalleryScreen screen;

	GalleryPreviousPageListener(GalleryScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent e, float x, float y) {
		int currentPage = Integer.parseInt(screen.pageInfo.page);
		int current = currentPage - 1;
		// Never goes below 1: from page 1 or 2 the request is for page 1.
		if (current <= 0) {
			current = 1;
		}
		Gdx.app.log("avatar", "fill " + current);
		screen.loadPage(current);
	}
}
