/*
 * Advances the atlas pager one page and refreshes it, clamping at the last page index. With an
 * empty atlas the count is 0 and the click does nothing.
 */
package com.talberix.avatar.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NextPageListener extends ClickListener {
	final AtlasPager pager;
	
	 NextPageListener(AtlasPager pager) {
		this.pager = pager;
	}
	
	public final void clicked(InputEvent event, float x, float y){
		if (pager.getPageCount() == 0) return;
		pager.page++;
		if (pager.page > (pager.getPageCount() - 1)) pager.page = pager.getPageCount() - 1;
		pager.refresh();
	}	
}
