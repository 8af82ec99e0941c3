/*
 * Runs on the render thread to place one downloaded image in the gallery. It draws the pixmap into
 * the shared texture, disposes the pixmap, and replaces the matching button's content with an
 * Image of that index's region.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class ImageApplyRunnable implements Runnable {
	final ImageResponseListener responseListener;
	final Pixmap pixmap;

	ImageApplyRunnable(ImageResponseListener responseListener, Pixmap pixmap) {
		this.responseListener = responseListener;
		this.pixmap = pixmap;
	}

	@Override
	public final void run() {
		// draw the image into its 96x96 cell of the shared texture
		int y = this.responseListener.index / 4;
		// Example: index 6 gives row 1 and column 2, so the pixmap lands at (192, 96), the cell
		// covered by region 6.
		int x = this.responseListener.index % 4;
		this.responseListener.screen.texture.draw(this.pixmap, x * 96, y * 96);
		this.pixmap.dispose();

		Image image = new Image((TextureRegion)responseListener.screen.regions.get(this.responseListener.index));
		Button button = (Button)responseListener.screen.buttons.get(this.responseListener.index);
		GalleryItem item = (GalleryItem)this.responseListener.items.get(this.responseListener.index);
		button.clearChildren();
		// SubmitCommentListener later sends this name as the item id.
		button.setName(item.id);
		image.setFillParent(true);
		button.addActor(image);
		Gdx.app.log("net", "end later" + this.responseListener.index);
		Gdx.app.log("net", "end " + this.responseListener.index);
	}
}
