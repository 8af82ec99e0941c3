/*
 * Advances the file pager one page and refreshes it, clamping at the last page: with 3 pages, a
 * click on page 2 stays on 2. With no files the count is 0 and the click does nothing.
 */
package com.talberix.avatar.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NextFilePageListener extends ClickListener {
	final FilePager pager;
	
	 NextFilePageListener(FilePager pager) {
		this.pager = pager;
	}
	
	public final void clicked(InputEvent event, float x, float y){
		if (pager.getPageCount() == 0) return;
		pager.page++;
		if (pager.page > (pager.getPageCount() - 1)) pager.page = pager.getPageCount() - 1;
		pager.refresh();
	}	
}
