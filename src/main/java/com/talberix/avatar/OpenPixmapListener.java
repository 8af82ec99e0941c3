/*
 * On click, decodes the file into a Pixmap and pushes an image editor screen for it onto the game.
 * It first queues the UI skin and the raw icon atlas in the shared asset manager if they aren't
 * loaded.
 */
package com.talberix.avatar;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.paint.ImageEditorScreen;

final class OpenPixmapListener extends ClickListener {
	private final FileHandle file;
	final WorkImageStore store;

	OpenPixmapListener(final WorkImageStore store, final FileHandle file) {
		this.store = store;
		this.file = file;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		Pixmap pixmap = new Pixmap(this.file);
		// load only queues an asset. It is read later, when the manager is updated, which is why
		// the editor receives the manager itself.
		if( !AppState.assets.isLoaded("data/uiskin.json")) {
			AppState.assets.load("data/uiskin.json", Skin.class);
		}
		if( !AppState.assets.isLoaded("data/icons_raw/icons_raw.atlas")) {
			AppState.assets.load("data/icons_raw/icons_raw.atlas", TextureAtlas.class);
		}
		ImageEditorScreen editor = new ImageEditorScreen(AppState.assets, pixmap);
		AppState.game.pushScreen(editor);
	}
}
