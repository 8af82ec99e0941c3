/*
 * Renders the preview to a PNG in external storage. It starts with a white canvas the size of the
 * preview table, then draws the avatar file, the chosen atlas region and, if present, the overlay
 * file, each scaled into its actor's bounds. The file is named from the current time to the second
 * and recorded as the screen's savedFile. The unsaved flag is then cleared, so sharing can reuse
 * the file.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Handles click events for the save button
 */
final class SaveClickListener extends ClickListener {
	final ImageMessageScreen screen;
	SaveClickListener(ImageMessageScreen screen) {
		this.screen = screen;
	}
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// Names have one-second resolution, so two saves within the same second write the same
		// path.
		String timeString = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
		String fullPath = AppState.messagePath + File.separator + "msg" + timeString + ".png";
		FileHandle outfile = Gdx.files.external(fullPath);
		FileHandle parent = outfile.parent();
		// Creates the message folder on the first save.
		if (!parent.exists()) {
			parent.mkdirs();
		}
		float height = screen.previewTable.getHeight();
		Pixmap outPix = new Pixmap((int) screen.previewTable.getWidth(), (int) height, Pixmap.Format.RGBA8888);
		outPix.setColor(Color.WHITE);
		outPix.fill();
		
		//Draw the avatar
		Pixmap avatar = new Pixmap(screen.avatarFile);
		// Stage y grows upward but Pixmap y grows downward, so the top row is height minus y minus
		// the actor's height. For example, the avatar at y 20, 96 high, in a 280 preview starts at
		// row 164.
		outPix.drawPixmap(avatar, 0, 0, 
				avatar.getWidth(), avatar.getHeight(), 
				(int) screen.avatarImage.getX(), (int) (height - screen.avatarImage.getY() - screen.avatarImage.getHeight()), 
				(int) screen.avatarImage.getWidth(), (int) screen.avatarImage.getHeight());
		avatar.dispose();
		
		//Draw the item
		TextureRegion region = AppState.effectAtlas.findRegion(screen.itemName);
		// The atlas page pixels come from the texture data; prepare loads them when they are not
		// ready yet.
		TextureData textureData = region.getTexture().getTextureData();
		if (!textureData.isPrepared()) {
		    textureData.prepare();
		}
		Pixmap pixmap = textureData.consumePixmap();
		// Only the region's rectangle of the atlas page is copied, scaled to the item image's
		// bounds.
		outPix.drawPixmap(pixmap, 
			region.getRegionX(), region.getRegionY(), 
			region.getRegionWidth(), region.getRegionHeight(), 
			(int) screen.itemImage.getX(), (int) (height - screen.itemImage.getY() - screen.itemImage.getHeight()), 
			(int) screen.itemImage.getWidth(), (int) screen.itemImage.getHeight());
		// The pixmap is disposed only when the texture data reports that the caller owns it.
		if (textureData.disposePixmap()) {
		    pixmap.dispose();
		}
		
		//Draw the overlay
		if (screen.overlayFile != null) {
			Pixmap overlay = new Pixmap(screen.overlayFile);
			outPix.drawPixmap(overlay, 0, 0, 
					overlay.getWidth(), overlay.getHeight(), 
					(int) screen.overlayImage.getX(), (int) (height - screen.overlayImage.getY() - screen.overlayImage.getHeight()), 
					(int) screen.overlayImage.getWidth(), (int) screen.overlayImage.getHeight());
			overlay.dispose();
		}
		
		PixmapIO.writePNG(outfile, outPix);
		screen.savedFile = outfile;
		outPix.dispose();
		
		screen.unsaved = false;
	}
}
