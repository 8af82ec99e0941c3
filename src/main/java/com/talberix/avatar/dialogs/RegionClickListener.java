/*
 * Reports its fixed region name to the atlas pager's RegionSelectListener on click.
 * AtlasPager.refresh creates one per thumbnail.
 */
package com.talberix.avatar.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class RegionClickListener extends ClickListener {
	final AtlasPager pager;
	final String regionName;

	 RegionClickListener(AtlasPager pager, String regionName) {
		this.pager = pager;
		this.regionName = regionName;
	}
	
	public final void clicked(InputEvent event, float x, float y){
		pager.listener.select(regionName);
	}	
}
