package com.talberix.avatar.editor;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.talberix.avatar.dialogs.FileCallback;

/**
 * A callback to set the position, color and scale for the overlay
 */
final class ImageLoadedCallback implements FileCallback {
	final EditClickListener owner;
	final float startX;
	final float offsetY;
	final DialogInfo info;
	ImageLoadedCallback(EditClickListener owner, float startX, DialogInfo info, float offsetY) {
		this.owner = owner;
		this.startX = startX;
		this.info = info;
		this.offsetY = offsetY;
	}
	@Override
	public void accept(FileHandle file) {
		// Only one overlay exists at a time, so the old one leaves the preview first.
		if (owner.screen.overlayImage != null) {owner.screen.overlayImage.remove();}
		owner.screen.overlayFile = file;
		TextureRegion textureRegion = owner.screen.imageLoader.load(file);
		owner.screen.overlayImage = new Image(textureRegion);
		owner.screen.previewTable.addActor(owner.screen.overlayImage);
		// Offsets are percentages of the item size, e.g. xPercent 10 on a 200-wide item gives
		// startX + 20.
		float x = startX + (info.xPercent / 100f) * owner.screen.itemImage.getWidth();
		float width = (info.widthPercent / 100f) * owner.screen.itemImage.getWidth();
		float height = textureRegion.getRegionHeight();
		// yPercent counts from the top while the stage counts from the bottom, so it is flipped to
		// the band's top edge, and the band reaches allowedHeight down from there.
		float y = ((100 - info.yPercent) / 100f) * owner.screen.itemImage.getHeight();
		float allowedHeight = (info.heightPercent / 100f) * owner.screen.itemImage.getHeight();
		// Centres the text in its allowed band, e.g. band 90 and text 30 leave 30 above and below.
		float top = offsetY + y - allowedHeight + ((allowedHeight - height) / 2f);
		owner.screen.overlayImage.setBounds(x, top, width, height);
		owner.screen.overlayImage.setColor(Color.RED);
		owner.screen.unsaved = true;
	}
}
