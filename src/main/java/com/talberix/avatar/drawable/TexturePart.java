package com.talberix.avatar.drawable;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.talberix.avatar.AppState;
import com.talberix.avatar.model.AvatarPart;
import com.talberix.avatar.model.PartImage;
import com.talberix.paint.TextureCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Draws an avatar part straight from texture regions, keeping one region per configured image and
 * drawing them all into the same rectangle in configuration order, later ones on top. Regions come
 * from the TextureCache for external files that exist and from the shared icon atlas otherwise. No
 * pixels are copied or tinted.
 */
public final class TexturePart extends AvatarLayer {
	
	private ArrayList regions;

	public TexturePart(AvatarPart config, TextureCache loader) {
		super(config);
		regions = new ArrayList();
		
		for (Iterator it = config.getImages().iterator(); it.hasNext(); ) {
			PartImage im = (PartImage) it.next();
			
			String filepath = im.getFilePath();
			String filename = filepath.substring(0, filepath.lastIndexOf("."));
			
			if (im.isExternal()) {
				// load external asset 
				if (im.exists()) {
					TextureRegion partreg = loader.load(Gdx.files.external("avatar/ext" + File.separator + filepath));
					regions.add(partreg);
				}
			}
			else {
				// load asset from texture atlas
				TextureRegion partreg = AppState.iconAtlas.findRegion(filename);
				regions.add(partreg);
			}
		}
		
		// At least one region must have loaded, since with none get(0) throws. The minimum size
		// follows the first region only.
		TextureRegion first = (TextureRegion) regions.get(0);
		setMinWidth(first.getRegionWidth());
		setMinHeight(first.getRegionHeight());
	}
	
	/**
	 * Nothing is released here, because every region was obtained from the cache or the atlas.
	 */
	public final void dispose() {
	}

	public final void draw(SpriteBatch sprites, float x, float y, float w, float h) {
		for (Iterator it = regions.iterator(); it.hasNext(); ) {
			TextureRegion reg = (TextureRegion) it.next();
			sprites.draw(reg, x, y, w, h);
		}
	}
	
}
