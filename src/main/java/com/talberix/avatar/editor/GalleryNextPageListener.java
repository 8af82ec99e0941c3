/*
 * Advances the gallery by one page on click. pageInfo's page and pages strings must parse as
 * integers, or parseInt throws NumberFormatException. The screen is then asked to load the clamped
 * page.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class GalleryNextPageListener extends ClickListener {
	final GalleryScreen screen;

	GalleryNextPageListener(GalleryScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent e, float x, float y) {
		int currentPage = Integer.parseInt(screen.pageInfo.page);
		int totalPages = Integer.parseInt(screen.pageInfo.pages);
		int current = currentPage + 1;
		// Clamped to the page count, so on page 3 of 3 the request is for page 3 again.
		if (current >= totalPages) {
			current = totalPages;
		}
		Gdx.app.log("avatar", "fill " + current+" "+totalPages);
		screen.loadPage(current);
	}
}
