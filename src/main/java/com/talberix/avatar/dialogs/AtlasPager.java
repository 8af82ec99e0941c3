/*
 * Shows the regions of a texture atlas four at a time in a one-column grid, with an up arrow above
 * it, the page label under it and a down arrow at the bottom. The constructor copies the atlas
 * regions into a list once. After that, refresh rebuilds the grid for the current page. The page
 * listeners change the page field and then call refresh. Each thumbnail's click listener reports
 * its region name through the shared listener field.
 */
package com.talberix.avatar.dialogs;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.talberix.avatar.AppState;

import java.util.ArrayList;

public final class AtlasPager extends Table {
	/**
	 * Zero-based page index, changed directly by PrevPageListener and NextPageListener before they
	 * call refresh.
	 */
	int page = 0;
	private ArrayList regions;
	private Skin skin;
	private TextureAtlas atlas;
	RegionSelectListener listener;

	private Table grid;
	private Label pageLabel;
	
	public AtlasPager(Skin skin, TextureAtlas atlas, RegionSelectListener callback) {
		super(skin);
		regions = new ArrayList();
		this.skin = skin;
		this.atlas = atlas;
		this.listener = callback;
		for (TextureAtlas.AtlasRegion r : atlas.getRegions()) regions.add(r);
		pageLabel = new Label((page + 1) + "/" + 1, skin);
		pageLabel.setAlignment(Align.center);
		grid = new Table();		
		// Runs only after pageLabel and grid exist, since refresh clears the grid and rewrites the
		// label.
		refresh();
		Image up = new Image(AppState.frameAtlas.findRegion("arrow-up"));
		up.addListener(new PrevPageListener(this));
		Image down = new Image(AppState.frameAtlas.findRegion("arrow-down2"));
		down.addListener(new NextPageListener(this));
		
		add(up).size(32).pad(2).row();
		add(grid).fill().expand().pad(2).row();
		add(pageLabel).align(Align.center).size(25).pad(2).row();
		add(down).size(32).pad(2).pad(5).row();
		grid.debug();
		this.debug();
	}
	
	final void refresh() {
		grid.clear();
		int total = regions.size();
		int last = getPageCount();
		// Each page covers indices page*4 to page*4+3, cut at the list size. For example, with 10
		// regions, page 2 shows regions 8 and 9 followed by two Empty labels, so the grid always
		// has four cells.
		int begin = page * 4;
		int end = (page + 1) * 4;
		if (end > total) end = total;
		for (int i = 0; i < 4; i++) {
			Widget w;
			int index = begin + i;
			if (index < end) {
				// The same list element serves as an AtlasRegion for its name and as a
				// TextureRegion for the image.
				String regionName = ((TextureAtlas.AtlasRegion) regions.get(index)).name;
				TextureRegion r = (TextureRegion) regions.get(index);
				Image image = new Image(r);
				image.setScaling(com.badlogic.gdx.utils.Scaling.fit);
				image.addListener(new RegionClickListener(this, regionName));
				w = image;				
			}
			else {
				Label label = new Label("Empty", skin);
				label.setAlignment(Align.center);
				w = label;
			}
			grid.add(w).size(48).row();
		}
		pageLabel.setText((page + 1) + "/" + last);
	}
	
	final int getPageCount() {
		// Rounds up, so 10 regions give 3 pages and an empty atlas gives 0.
		return (int) Math.ceil(regions.size() / (float) 4);
	}
	
	public final AtlasRegion getSelectedRegion() {
		// Returns the first region on the current page, or null when the atlas had no regions.
		int current = page * 4;
		if (regions.size() == 0) return null;
		return (AtlasRegion) regions.get(current);
	}
}
