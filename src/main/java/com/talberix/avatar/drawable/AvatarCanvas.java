package com.talberix.avatar.drawable;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.talberix.avatar.AppState;
import com.talberix.avatar.model.AvatarPart;
import com.talberix.avatar.model.AvatarSet;
import com.talberix.avatar.model.PartType;
import com.talberix.paint.TextureCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Collection of avatar parts.
 * Responsible for drawing avatar and loading part's texture.
 */
public final class AvatarCanvas extends BaseDrawable implements Disposable {

	/**
	 * Back-to-front order: each type is drawn over the ones before it. Types absent from the model
	 * are skipped, and each type appears once, so rebuild adds at most one part per type.
	 */
	private static PartType[] DRAW_ORDER = { 
	    PartType.BACKGROUND, PartType.TAIL, PartType.BACK_HAIR,
		
		PartType.BODY, PartType.EYE, PartType.NOSE, PartType.MOUTH, PartType.EYEBROW,
		PartType.GLASSES, PartType.EAR, PartType.BANGS, PartType.EYELASH, PartType.CHEEK,
		PartType.HAIR_OTHER, PartType.BEARD,
		
		PartType.HAT, PartType.FOOT_WARE, 
		PartType.UPPER_GARMENTS, PartType.LOWER_GARMENTS, PartType.OUTER_GARMENTS,
		PartType.ACCESSORIES, PartType.HAIR_ORNAMENTS,
		
		PartType.OTHER, PartType.SYMBOL };

	/**
	 * Holds PixmapPart instances in DRAW_ORDER order. toPixmap and getImageColors cast to PixmapPart.
	 */
	private ArrayList parts;
	private AvatarSet model;
	private TextureCache loader;

	public AvatarCanvas(AvatarSet model) {
		parts = new ArrayList();
		this.model = model;
		loader = new TextureCache();
		rebuild();
	}
	
	/**
	 * Generate a pixel image or thumbnail for exporting.
	 * @param useThumbsize	If set, a 72x72 image of the cropped center of the parts
	 * @param halfSize	If set without useThumbsize, a 48x48 image; else 96x96
	 * @return				Pixel image with all parts layered in draw order
	 */
	public final Pixmap toPixmap(boolean useThumbsize, boolean halfSize) {
		
		// pixmap size 
		int w = 96;
		int h = 96;
		if (useThumbsize) {
			w = 72;
			h = 72;
		}
		else if (halfSize) {
			w = 48;
			h = 48;
		}
		Pixmap data = new Pixmap(w, h, Pixmap.Format.RGBA8888);
		
		// source area copied from each part
		int offX = 0;
		// Source square per part: 48x48 from x=0, or for thumbnails a 36x36 crop from x=6. It is
		// scaled to fill the output, so 36 to 72, 48 to 96 and 48 to 48 give 2x, 2x and 1x.
		int sz = 48;
		if (useThumbsize) {
			offX = 6;
			sz = 36;
		}
		
		// use nearest filtering to reduce anti-aliasing issues 
		Pixmap.setFilter(Pixmap.Filter.NearestNeighbour);
		
		// compose body parts into one image data
		for (int i = 0; i < parts.size(); i++) {
			
			// draw body part data to output pixmap
			PixmapPart part = (PixmapPart) parts.get(i);
			Pixmap pixmap = part.getPixmap();
			// The Y offset is negated because pixmap rows grow downward while layer offsets are
			// applied upward in draw().
			data.drawPixmap(pixmap, offX,0, sz, sz, part.getX(), -part.getY(), data.getWidth(), data.getHeight());
			
			// draw mirrored projection
			if (part.isMirrored()) {
				
				// re-position a mirrored image data
				Pixmap view = new Pixmap(48, 48, Pixmap.Format.RGBA8888);
				// Copies one-pixel columns so that source column n lands at column 47 - n.
				for (int n = 0; n < 48; n++) {
					int t = 47 - n;		// to
					int f = n;			// from 
					view.drawPixmap(pixmap, t,0, f,0, 1,48);	// copy to
				}
				// The mirrored copy is placed with the X offset negated, the opposite of the
				// original layer.
				data.drawPixmap(view, offX,0, sz, sz, -part.getX(), -part.getY(), data.getWidth(), data.getHeight());
				view.dispose();
			}
		}
		
		// The caller owns the returned pixmap and must dispose it, as exportPng does.
		return data;
	}
	
	/** Retrieve layer ids of the part layer matching given type, or null. */
	public final ArrayList getImageColors(PartType pt) {
		
		AvatarLayer p = null;
		for (Iterator its = parts.iterator(); its.hasNext(); ) {
			AvatarLayer s = (AvatarLayer) its.next();
			if (s.getType().equals(pt)) {
				p = s;
				break;
			}
		}
		
        return (p == null) ? null : ((PixmapPart) p).getImageColors();
	}
	
	/** Reload textures and refresh order of parts. */
	public final void rebuild() {
		// Releases the old parts' pixmaps and textures before the list is cleared. On the first
		// call from the constructor, only the loader is disposed.
		dispose();
		parts.clear();
		
		// add each loaded part in order
		HashMap partsByType = model.getPartsByType();
		for (PartType type : DRAW_ORDER) {
			if (partsByType.containsKey(type)) {
				PixmapPart part = new PixmapPart((AvatarPart) partsByType.get(type), loader);
				parts.add(part);
			}
		}

		// set minimum dimensions of drawable based on first layer, if exists
		AvatarLayer p = parts.isEmpty() ? null : ((AvatarLayer) parts.get(0));
		// With no parts, the previous minimum size is kept.
		if (p != null) {
			setMinWidth(p.getMinWidth());
			setMinHeight(p.getMinHeight());
		}
	}

	/** Assign a new model to replace current loaded model. */
	public final void setModel(AvatarSet am) {
		model = am;
		rebuild();
	}

	/** Save the canvas as a pixel image. */
	public final boolean exportPng(FileHandle file, boolean useThumbsize, boolean halfSize) {
	
		// The pixmap is built and disposed even when no callback is set, and the result is true
		// either way.
		Pixmap pix = toPixmap(useThumbsize, halfSize);
		
		if (AppState.workStore != null) {
			
			// optional export callback
			AppState.workStore.writePixmap(file, pix);
			
			// export model as well
			String modelText = model.toString();
			// The model is saved under the bare file name with a new extension, e.g. "avatar.png"
			// becomes "avatar.mod".
			String modName = file.nameWithoutExtension() + ".mod";
			AppState.workStore.writeString(modName, modelText);
		}
		pix.dispose();
		
		return true;
	}
	
	public final void dispose() {
		for (Iterator p = parts.iterator(); p.hasNext(); ) {
			AvatarLayer ap = (AvatarLayer) p.next();
			ap.dispose();
		}
		loader.dispose();
	}

	/** Draws each layer, plus a mirrored copy of mirrored layers. */
	public final void draw(SpriteBatch sprites, float x, float y, float width, float height) {
		for (Iterator p = parts.iterator(); p.hasNext(); ) {
			AvatarLayer ap = (AvatarLayer) p.next();
			ap.draw(sprites, x + ap.getX(), y + ap.getY(), width, height);
			if (ap.isMirrored()) {
				// The negative width flips the copy horizontally, starting at the right edge. E.g.
				// x=0, width=48 and offset 5 draw leftward from 43.
				ap.draw(sprites, width+x - ap.getX(), y + ap.getY(), -width, height);
			}
		}
	}
	
}
