/*
 * Builds one avatar part as an image in memory. Each configured image is copied from its atlas
 * page or external file into a 64x64 pixmap, tinted first if it has a colour, and the result is
 * uploaded to a texture of the same size. Images are drawn at the pixmap origin in configuration
 * order, so later images cover earlier ones. The pixmap is kept after upload because
 * AvatarCanvas.toPixmap composes exports from getPixmap, while draw uses a 48x48 region of the
 * texture.
 */
package com.talberix.avatar.drawable;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.talberix.avatar.AppState;
import com.talberix.avatar.model.AvatarPart;
import com.talberix.avatar.model.PartImage;
import com.talberix.paint.TextureCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PixmapPart extends AvatarLayer {
	
	private Pixmap pixmap;
	private Texture texture;
	private TextureRegion region;
	private AvatarPart part;

	public PixmapPart(AvatarPart config, TextureCache loader) {
		super(config);
		pixmap = new Pixmap(64, 64, Pixmap.Format.RGBA8888);
		texture = new Texture(64, 64, Pixmap.Format.RGBA8888);
		part = config;
		
		for (Iterator it = config.getImages().iterator(); it.hasNext(); ) {
			PartImage im = (PartImage) it.next();
			String filepath = im.getFilePath();
			// Atlas regions are looked up by the path without its extension, so "hair/a.png"
			// becomes "hair/a".
			String filename = filepath.substring(0, filepath.lastIndexOf("."));
			
			if (loader == null || im.isExternal()) {
				
				// load image file through gdx Pixmap
				if (im.exists()) {
					// The cache load supplies the region bounds, and a separate Pixmap read of the
					// same file supplies pixels that can be tinted and copied.
					FileHandle file = Gdx.files.external("avatar/ext" + File.separator + filepath);
					TextureRegion partreg = loader.load(file);
					Pixmap data = new Pixmap(file);
					
					applyColor(im, data, partreg);
					
					pixmap.drawPixmap(data, 
							0,0, partreg.getRegionX(),partreg.getRegionY(), 
							partreg.getRegionWidth(), partreg.getRegionHeight());
					data.dispose();
				}
			}
			else {
				
				// work on SUBTEXTURE through a temporary PIXMAP
				TextureRegion partreg = AppState.iconAtlas.findRegion(filename);
				// Atlas pages live on the GPU, so the pixels come from the page's texture data.
				// That data must be prepared before consumePixmap, and the pixmap it returns is
				// the whole page, which is why the copy uses the region's offsets.
				TextureData partdata = partreg.getTexture().getTextureData();
				if (!partdata.isPrepared()) partdata.prepare();
				Pixmap data = partdata.consumePixmap();
				
				applyColor(im, data, partreg);
				
				pixmap.drawPixmap(data, 
						0,0, partreg.getRegionX(),partreg.getRegionY(), 
						partreg.getRegionWidth(), partreg.getRegionHeight());
				// The pixmap is disposed only when the texture data reports that the caller must
				// dispose it.
				if (partdata.disposePixmap())
					data.dispose();
			}
		}
		
		// assign dimensions of drawable based on pixmap produced 
		setMinWidth(pixmap.getWidth());
		setMinHeight(pixmap.getHeight());
		
		// convert pixmap to texture
		texture.load(new PixmapTextureData(pixmap, null, false, false));
		// Drawing shows only the top-left 48x48 of the 64x64 texture, which matches the 48-pixel
		// source square used by AvatarCanvas.toPixmap.
		region = new TextureRegion(texture, 0, 0, 48, 48);
	}
	
	private static void applyColor(PartImage im, Pixmap layerImage, TextureRegion layerRegion) {
		// overlay single color if part image is a template
		int c = im.getColor();
		// A colour of 0 leaves the image as it is. Otherwise every pixel in the region whose value
		// is not 0 is overwritten with the flat colour, alpha included, so a half-transparent
		// pixel takes the tint's alpha and fully transparent pixels stay untouched.
		if (c != 0) {
			// get sub-image bounds within pixmap
			int cofx = layerRegion.getRegionX();
			int cofy = layerRegion.getRegionY();
			int cw = layerRegion.getRegionWidth();
			int ch = layerRegion.getRegionHeight();
			
			// paint color over non-transparent pixels
			int red = (c >> 24) & 0xFF; 
			int green = (c >> 16) & 0xFF; 
			int blue = (c >> 8) & 0xFF; 
			int alpha = c & 0xFF; 
			for (int x = 0; x < cw; x++) {
				for (int y = 0; y < ch; y++) {
					int pixel = layerImage.getPixel(cofx+x, cofy+y);
					if (pixel != 0) {
						layerImage.setColor(red/255f, green/255f, blue/255f, alpha/255f);
						layerImage.drawPixel(cofx+x, cofy+y);
					}
				}
			}
		}
	}
	
	public final void dispose() {
		pixmap.dispose();
		texture.dispose();
	}

	public final void draw(SpriteBatch sprites, float x, float y, float width, float height) {
		sprites.draw(region, x, y, width, height);
	}
	
	/** Retrieve layer ids in order based on configuration. */
	public final ArrayList getImageColors() {
		
		List images = part.getImages();
		ArrayList ret = new ArrayList();
		
		for (Iterator it = images.iterator(); it.hasNext(); ) {
			PartImage im = (PartImage) it.next();
			ret.add(im.computeColor());
		}
        return ret;
	}
	
	/** Retrieve content of part after loading textures and coloring them. */
	public final Pixmap getPixmap() {
		return pixmap;
	}
}
