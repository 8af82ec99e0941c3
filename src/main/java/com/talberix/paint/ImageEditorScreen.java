/*
 * Shows a centred loading percentage while the asset manager loads. Once loading is done it stores
 * the skin and icon atlas in Assets, builds a FrameEditor from the chosen source and switches to
 * it. The private constructor builds the label and defaults to a blank image. The public
 * constructors add a pixmap or GIF decoder and set source to match.
 */
package com.talberix.paint;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

public final class ImageEditorScreen extends BaseScreen {

	private AssetManager assetManager;
	private Label progressLabel;
	private BitmapFont font;
	private Pixmap pixmap;
	private GifDecoder gif;
	private ImageSource source;

	private ImageEditorScreen(AssetManager assetManager) {

		this.assetManager = assetManager;

		font = Assets.font;
		LabelStyle style = new LabelStyle(font, Color.WHITE);

		progressLabel = new Label("Loading.. 5%", style);

		Table table = new Table();
		table.setFillParent(true);
		progressLabel.setAlignment(Align.center, Align.center);
		table.add(progressLabel).fill().expand().center();

		stage.addActor(table);

		source = ImageSource.BLANK;
	}

	public ImageEditorScreen(AssetManager assetManager, Pixmap pixmap) {
		this(assetManager);
		this.pixmap = pixmap;
		this.source = ImageSource.PNG;
	}

	public ImageEditorScreen(AssetManager assetManager, GifDecoder gif) {
		this(assetManager);
		this.gif = gif;
		this.source = ImageSource.GIF;
	}

	@Override
	public final void dispose() {
		super.dispose();
	}

	@Override
	public final void render(float delta) {
		// update returns true once every queued asset is loaded; until then each frame only
		// refreshes the label.
		if (assetManager.update()) {
			Assets.skin = (Skin) assetManager.get("data/uiskin.json");
			Assets.atlas = (TextureAtlas) assetManager.get("data/icons_raw/icons_raw.atlas");

			FrameEditor screen;
			switch (source) {
			case PNG:
				screen = new FrameEditor(pixmap);
				// This screen disposes the pixmap it was given once the editor has been built from
				// it.
				pixmap.dispose();
				break;
			case GIF:
				screen = new FrameEditor(gif);
				break;
			case BLANK:
			default:
				// With no source, the editor starts from a new 32 by 32 RGBA pixmap, disposed
				// right after.
				Pixmap bmp = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
				screen = new FrameEditor(bmp);
				bmp.dispose();
				break;
			}

			Assets.game.setScreen(screen);
			super.dispose();
		} else {
			float progress = assetManager.getProgress();
			// The cast truncates, so a progress of 0.437 shows 43%.
			int percent = (int) (progress * 100);
			progressLabel.setText("Loading.. " + percent + "%");

			super.render(delta);
		}
	}
}
