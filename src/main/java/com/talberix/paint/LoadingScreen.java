/*
 * Startup screen that shows a centred loading percentage while the asset manager loads. It then
 * stores the skin and icon atlas in Assets and switches to the main menu. The asset manager comes
 * from PaintGame.create, which queues both files before showing this screen, so the get calls here
 * find them.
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

public final class LoadingScreen extends BaseScreen {

	private AssetManager assetManager;
	private Label progressLabel;
	private BitmapFont font;

	public LoadingScreen(AssetManager assetManager) {

		this.assetManager = assetManager;

		font = Assets.font;
		LabelStyle style = new LabelStyle(font, Color.WHITE);

		// This text shows until the first frame replaces it with the real progress.
		progressLabel = new Label("Loading.. 5%", style);

		Table table = new Table();
		table.setFillParent(true);
		progressLabel.setAlignment(Align.center, Align.center);
		table.add(progressLabel).fill().expand().center();

		stage.addActor(table);
	}

	@Override
	public final void dispose() {
		super.dispose();
	}

	@Override
	public final void render(float delta) {
		// update loads a step of work and returns true once all queued assets are ready.
		if (assetManager.update()) {
			Assets.skin = (Skin) assetManager.get("data/uiskin.json");
			Assets.atlas = (TextureAtlas) assetManager.get("data/icons_raw/icons_raw.atlas");

			Pixmap bmp = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
			bmp.dispose();

			MainMenuScreen mainScreen = new MainMenuScreen();
			Assets.game.setScreen(mainScreen);
			super.dispose();
		} else {
			float progress = assetManager.getProgress();
			// Progress runs from 0 to 1 and the cast truncates it, so 0.999 shows 99%.
			int percent = (int) (progress * 100);
			progressLabel.setText("Loading.. " + percent + "%");

			super.render(delta);
		}
	}
}
