/*
 * Describes one image of a part: a file path, a packed color and a group number, parsed from and
 * written as comma-separated name:value fields. A null path or one starting with "ext" marks a
 * file under avatar/ext in external storage. Any other path names a region in AppState.iconAtlas.
 * computeColor returns the stored color when it is non-zero, and otherwise the first non-zero
 * pixel of the image.
 */
package com.talberix.avatar.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.talberix.avatar.AppState;

import java.io.File;

public final class PartImage {
	private String filePath;
	private int color;
	private int group = 1;
	
	public PartImage() {
		this("", 1);
	}
	
	public PartImage(final String filePath, final int group) {
		this.filePath = filePath;
		this.group = group;
		this.color = 0;
	}
	
	/**
	 * Scans column by column from the left edge, and each column from y 0 upward. Returns the
	 * first non-zero pixel value, or 0 when every pixel is 0.
	 */
	private static int findOpaquePixel(final Pixmap pixmap,
			                           final int startX, final int startY,
			                           final int width, final int height) {
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				int pixel = pixmap.getPixel(startX+x, startY+y);
				if (pixel != 0) {
					return pixel;
				}
			}
		}
		return 0;
	}

	public void setColor(final int color) {
		this.color = color;
	}
	
	/**
	 * Unknown tags are skipped, and tags are trimmed, so the space toString writes before group
	 * still matches.
	 */
	public void parse(String value) {
		String[] children = value.split(",");
		for (String child : children) {
			String[] fields = child.split(":");
			final String tag = fields[0].trim();
			if (tag.equals("filePath")) {
				filePath = fields[1];
			} else if (tag.equals("color")) {
				color = Integer.parseInt(fields[1]);
			} else if (tag.equals("group")) {
				group = Integer.parseInt(fields[1]);	
			}
		}
	}
	
	public boolean isExternal() {
		if (filePath == null) {
			return true;
		} else {
			return filePath.startsWith("ext");
		}
	}
	
	public boolean exists() {
		if (!isExternal()) {
			return true;
		}
		
		final FileHandle local =
			Gdx.files.external("avatar/ext" + File.separator + filePath);
		return local.exists();
		
	}
	
	public String getFilePath() {
		return filePath;
	}
	
	public int getGroup() { return group; }
	
	public int getColor() {
		return color;
	}
	
	public int computeColor() {
		if (color == 0) {
			// must compute
			if (isExternal()) {
				// external
				if (exists()) {
					final FileHandle local =
					Gdx.files.external("avatar/ext" + File.separator + filePath);
					final Pixmap pixmap = new Pixmap(local);
					int pixel = findOpaquePixel(pixmap, 0, 0, pixmap.getWidth(), pixmap.getHeight());
					pixmap.dispose();
					return pixel;
				}
			} else {
				// internal
				int index = filePath.lastIndexOf(".");
				final String key = filePath.substring(0, index);
				final TextureRegion region = AppState.iconAtlas.findRegion(key);
				int startX = region.getRegionX();
				int startY = region.getRegionY();
				int width = region.getRegionWidth();
				int height = region.getRegionHeight();
				TextureData data = region.getTexture().getTextureData();
				// The texture data is prepared if needed before consumePixmap, and the pixmap is
				// disposed only when disposePixmap reports that the caller owns it.
				if (!data.isPrepared()) {
					data.prepare();
				}
				final Pixmap pixmap = data.consumePixmap();
				final int pixel = findOpaquePixel(pixmap, startX, startY, width, height);
				if (data.disposePixmap()) {
					pixmap.dispose();
				}
				return pixel;
			}
		} else {
			return color;
		}
		// Reached only for an external image whose file is missing.
		return 0;
	}
	
	public String toString() {
		String rst = "filePath:" + filePath + ",color:" + color + ", group:" + group;
		return rst;
	}
	
}
