/*
 * Moves the atlas pager back one page, never below page 0, and refreshes the grid and page label.
 */
package com.talberix.avatar.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PrevPageListener extends ClickListener {
	final AtlasPager pager;
	
	 PrevPageListener(AtlasPager pager) {
		this.pager = pager;
	}
	
	public final void clicked(InputEvent event, float x, float y){
		pager.page--;
		if (pager.page < 0) pager.page = 0;
		pager.refresh();
	}	
}
