/*
 * Caches GPU textures keyed by file path or by a caller key. Each image sits in a square
 * power-of-two texture, with a region covering just the image. textures and regions always get the
 * same keys, and dispose releases every texture at once. redraw updates an existing texture in
 * place from a new pixmap.
 */
package com.talberix.paint;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;
import java.util.Iterator;

public final class TextureCache implements Disposable {

	private HashMap textures = new HashMap();
	private HashMap regions = new HashMap();

	/**
	 * Returns 2 to the power of the bit count of the larger side, which is always above it: 100
	 * gives 128, and 64 gives 128, not 64.
	 */
	private static int powerOfTwoAbove(int width, int height) {
		int s = Math.max(width, height);
		int i = 0;
		while (s != 0) {
			s /= 2;
			i++;
		}
		s = 1;
		for (int j = 0; j < i; j++) {
			s *= 2;
		}
		return s;
	}

	public final TextureRegion load(FileHandle file) {
		if (!regions.containsKey(file.path())) {
			Pixmap bmp = new Pixmap(file);
			int realWidth = bmp.getWidth();
			int realHeight = bmp.getHeight();
			int maxLen = powerOfTwoAbove(realWidth, realHeight);

			// textures are capped at 1024, larger images are scaled down
			int scale = 1;
			if (maxLen > 1024) {
				// Example: a 3000x2000 image rounds to 4096, giving scale 4, and is drawn as
				// 750x500. Each side is below the uncapped maxLen, so the scaled sides stay below
				// 1024.
				scale = maxLen / 1024;
				maxLen = 1024;
			}

			Pixmap newBmp = new Pixmap(maxLen, maxLen, Pixmap.Format.RGBA8888);
			int scaledWidth = realWidth / scale;
			int scaledHeight = realHeight / scale;

			newBmp.drawPixmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), 0, 0, scaledWidth, scaledHeight);
			bmp.dispose();

			Texture texture = new Texture(newBmp);
			// The region covers only the drawn area, not the padding.
			TextureRegion region = new TextureRegion(texture, 0, 0, scaledWidth, scaledHeight);
			textures.put(file.path(), texture);
			regions.put(file.path(), region);

			newBmp.dispose();
		}
		return (TextureRegion) regions.get(file.path());
	}

	public final boolean redraw(String key, Pixmap bmp) {
		if (!regions.containsKey(key)) {
			return false;
		} else {
			Texture texture = (Texture) textures.get(key);
			// The pixmap is drawn at the texture's origin, and the region keeps its old size.
			texture.draw(bmp, 0, 0);
		}
		return true;
	}

	public final TextureRegion getOrCreate(String key, Pixmap bmp) {
		if (!regions.containsKey(key)) {
			int realWidth = bmp.getWidth();
			int realHeight = bmp.getHeight();

			// Unlike load, this path has no 1024 cap and no scaling.
			int maxLen = powerOfTwoAbove(realWidth, realHeight);

			Pixmap newBmp = new Pixmap(maxLen, maxLen, Pixmap.Format.RGBA8888);
			newBmp.drawPixmap(bmp, 0, 0);
			Gdx.app.log("memory", "bmp ok");

			Texture texture = new Texture(newBmp);
			Gdx.app.log("memory", "tx ok");
			TextureRegion region = new TextureRegion(texture, 0, 0, realWidth, realHeight);

			textures.put(key, texture);
			regions.put(key, region);

			newBmp.dispose();
		}
		return (TextureRegion) regions.get(key);
	}

	@Override
	public final void dispose() {
		Iterator iterator = textures.values().iterator();
		while (iterator.hasNext()) {
			Texture texture = (Texture) iterator.next();
			texture.dispose();
		}
		textures.clear();
		regions.clear();
	}
}
