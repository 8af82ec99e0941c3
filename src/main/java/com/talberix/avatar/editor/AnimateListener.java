/*
 * Opens the chosen saved work in the image editor when clicked. A PNG is read into a pixmap, and a
 * GIF is read through the GIF decoder. In both cases the UI skin and icon atlas are queued on the
 * shared asset manager if they are not loaded yet. Then an editor screen built from the image is
 * pushed. Files with any other extension leave the click without effect.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;
import com.talberix.paint.GifDecoder;
import com.talberix.paint.ImageEditorScreen;

final class AnimateListener extends ClickListener {
	final FileItemListener item;
	AnimateListener(FileItemListener item) {
		this.item = item;
	}
	@Override
	public void clicked(InputEvent event, float x, float y) {
		ImageEditorScreen editor = null;
		String ext = item.file.extension();
		if(ext.endsWith("png")){
			Pixmap pixmap = new Pixmap(item.file); // load the image as a pixmap
			// AssetManager.load only queues the asset, so the editor receives a manager whose skin
			// and atlas may still be loading.
			if (!AppState.assets.isLoaded("data/uiskin.json")) {
				AppState.assets.load("data/uiskin.json", Skin.class);
			}
			if (!AppState.assets.isLoaded("data/icons_raw/icons_raw.atlas")) {
				AppState.assets.load("data/icons_raw/icons_raw.atlas",
						TextureAtlas.class);
			}
			editor = new ImageEditorScreen(AppState.assets, pixmap);
			AppState.game.pushScreen(editor);
		}else if (ext.endsWith("gif")){
			GifDecoder decoder = new GifDecoder();
			// The whole GIF stream is read before the editor is built, because the editor takes
			// the decoder rather than the file.
			decoder.read(item.file.read());
			if (!AppState.assets.isLoaded("data/uiskin.json")) {
				AppState.assets.load("data/uiskin.json", Skin.class);
			}
			if (!AppState.assets.isLoaded("data/icons_raw/icons_raw.atlas")) {
				AppState.assets.load("data/icons_raw/icons_raw.atlas",
						TextureAtlas.class);
			}
			editor = new ImageEditorScreen(AppState.assets, decoder);
			AppState.game.pushScreen(editor);
		}
		
	}
}
