/*
 * Shares the current image message. When the unsaved flag is set, it first renders the preview to
 * a new timestamped PNG exactly as the save button does. Otherwise it shares the last written file
 * again. The layers are drawn on a white canvas sized to the preview table, with each actor's
 * bounds flipped into Pixmap rows.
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
 * Handles click events for the share button
 */
final class ShareClickListener extends ClickListener {
	final ImageMessageScreen screen;
	ShareClickListener(ImageMessageScreen screen) {
		this.screen = screen;
	}
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// unsaved starts true and is set again by each picker and edit callback. Only a render
		// here or in SaveClickListener clears it, so an unchanged picture is not written twice.
		if (screen.unsaved) {
			// Names have one-second resolution, so two renders within the same second write the
			// same path.
			String timeString = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
			String fullPath = AppState.messagePath + File.separator + "msg" + timeString + ".png";
			FileHandle outfile = Gdx.files.external(fullPath);
			FileHandle parent = outfile.parent();
			if (!parent.exists()) {
				parent.mkdirs();
			}
			float height = screen.previewTable.getHeight();
			Pixmap outPix = new Pixmap((int) screen.previewTable.getWidth(), (int) height, Pixmap.Format.RGBA8888);
			outPix.setColor(Color.WHITE);
			outPix.fill();
			
			//Draw the avatar
			Pixmap avatar = new Pixmap(screen.avatarFile);
			// Pixmap rows count from the top: for example, the avatar at y 20, 96 high, in a 280
			// preview starts at row 164.
			outPix.drawPixmap(avatar, 0, 0, 
					avatar.getWidth(), avatar.getHeight(), 
					(int) screen.avatarImage.getX(), (int) (height - screen.avatarImage.getY() - screen.avatarImage.getHeight()), 
					(int) screen.avatarImage.getWidth(), (int) screen.avatarImage.getHeight());
			avatar.dispose();
			
			//Draw the item
			TextureRegion region = AppState.effectAtlas.findRegion(screen.itemName);
			TextureData textureData = region.getTexture().getTextureData();
			// The atlas page pixels are loaded on demand; the pixmap is disposed afterwards only
			// if the texture data says the caller owns it.
			if (!textureData.isPrepared()) {
			    textureData.prepare();
			}
			Pixmap pixmap = textureData.consumePixmap();
			// Copies just the region's rectangle of the atlas page, scaled to the item image's
			// bounds.
			outPix.drawPixmap(pixmap, 
				region.getRegionX(), region.getRegionY(), 
				region.getRegionWidth(), region.getRegionHeight(), 
				(int) screen.itemImage.getX(), (int) (height - screen.itemImage.getY() - screen.itemImage.getHeight()), 
				(int) screen.itemImage.getWidth(), (int) screen.itemImage.getHeight());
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
		// Runs in both branches; savedFile has been set by now, because the first share of a
		// changed picture always renders it.
		screen.shareImage();
	}
}
