/*
 * Handles the reply for one gallery image and carries the index, total and item list so the
 * download chain can continue. On success it decodes the bytes into a Pixmap, requests the next
 * image, and posts an ImageApplyRunnable so the texture and button change on the render thread.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.graphics.Pixmap;

import java.util.ArrayList;

final class ImageResponseListener implements HttpResponseListener {
	final GalleryScreen screen;
	final int index;
	final int total;
	final ArrayList items;

	ImageResponseListener(GalleryScreen screen, int index, int total, ArrayList items) {
		this.screen = screen;
		this.index = index;
		this.total = total;
		this.items = items;
	}

	@Override
	public final void failed(Throwable t) {
		// This image stays unloaded; the chain goes on with the next one.
		screen.loadImages(this.index + 1, this.total, this.items);
	}

	@Override
	public final void handleHttpResponse(HttpResponse response) {
		byte[] bytes = response.getResult();
		Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
		screen.loadImages(this.index + 1, this.total, this.items);
		Gdx.app.postRunnable(new ImageApplyRunnable(this, pixmap));
	}
}
