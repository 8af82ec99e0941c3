/*
 * When a bubble is picked by name, shows that effect atlas region in the preview. It stores the
 * name for text placement and rendering, and marks the screen unsaved.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talberix.avatar.AppState;
import com.talberix.avatar.dialogs.RegionSelectListener;

/**
 * Changes the item displayed in the image message preview
 */
final class PartSelectedCallback implements RegionSelectListener {
	final ImageMessageScreen screen;
	PartSelectedCallback(ImageMessageScreen screen) {
		this.screen = screen;
	}
	@Override
	public final void select(String name) {
		screen.itemImage.setDrawable(new TextureRegionDrawable(AppState.effectAtlas.findRegion(name)));
		screen.itemName = name;
		screen.unsaved = true;
	}
}
