/*
 * Shows the PNG files of the external message directory as a paged grid of thumbnails. Each page
 * holds six, in two rows of three, with previous, next and back buttons below. The screen owns
 * page and files, and the page and item listeners change these fields directly before calling
 * populateGrid to rebuild the grid. Thumbnails are loaded through a texture cache that is disposed
 * together with the stage.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.talberix.avatar.AppState;
import com.talberix.paint.TextureCache;

import java.util.ArrayList;
import java.util.Arrays;

public final class ExternalWorkListScreen implements Screen {
	/**
	 * Zero-based index of the shown page. The page listeners keep it within 0 to pageCount()-1, or
	 * at 0 when there are no files.
	 */
	int page = 0;
	ArrayList<FileHandle> files = new ArrayList<FileHandle>();
	private Label pageLabel;
	private Table gridTable;
	Skin skin = AppState.skin;
	/**
	 * Fixed 512×400 virtual stage; resize sets the same size again, so the layout does not follow
	 * the window size.
	 */
	Stage stage = new Stage(512, 400, false);
	private TextureCache textureCache = new TextureCache();

	public ExternalWorkListScreen() {
		Table root = new Table();
		root.setFillParent(true);
		stage.addActor(root);
		// The directory is listed once, here, so files added later appear only in a new screen
		// instance.
		FileHandle[] pngFiles = Gdx.files.external(AppState.messagePath).list("png");

		files.addAll(Arrays.asList(pngFiles));
		// load files from the directory

		pageLabel = new Label((page + 1) + "/" + (1), skin);
		pageLabel.setAlignment(Align.center);
		gridTable = new Table();
		populateGrid();

		root.add(gridTable).fill().expand().pad(5f).row();
		Table footerButtonlist = new Table();
		TextButton previous = new TextButton(AppState.strings.localize("PREVIOUS"),
				skin);
		previous.addListener(new ExternalPreviousPageListener(this));

		TextButton next = new TextButton(AppState.strings.localize("NEXT"), skin);
		next.addListener(new ExternalNextPageListener(this));

		TextButton back = new TextButton(AppState.strings.localize("BACK"), skin);
		back.addListener(new ExternalBackListener(this));

		footerButtonlist.add(previous).size(90f, 40f).pad(5f);
		footerButtonlist.add(pageLabel).align(Align.center).size(40f, 35f)
				.pad(5f);
		footerButtonlist.add(next).size(90f, 40f).pad(5f).padRight(60f);
		footerButtonlist.add(back).size(90f, 40f).align(Align.right).pad(5f);
		root.add(footerButtonlist);
		
		stage.addActor(root);
	}

	/**
	 * Rebuilds all six cells for the current page from scratch. For example, with 8 files on page
	 * 1, start is 6 and end is 12, clamped to 8. Cells 6 and 7 get images, and the other four show
	 * "Empty".
	 */
	void populateGrid() {

		gridTable.clear();
		int size = files.size();
		int pageCount = pageCount();
		int start = page * 6;
		int end = (page + 1) * 6;
		if (end > size) {
			end = size;
		}
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 3; j++) {
				Widget artwork;
				// Position in the file list: row times three, plus the page start, plus the
				// column.
				int artInPage = i * 3 + start + j;
				if (artInPage < end) {
					final FileHandle file = files.get(artInPage);
					// Every PNG tile gets an item listener that opens the share and delete window.
					if (file.extension().endsWith("png")){
						TextureRegion region = textureCache.load(file);
						Image image = new Image(region);
						image.addListener(new ExternalFileItemListener(
								this, file));
						image.setScaling(Scaling.fit);
						artwork = image;
					} else {
						artwork = new Label("Empty", skin);
						((Label)artwork).setAlignment(Align.center);
					}
				} else {
					artwork = new Label("Empty", skin);
					((Label)artwork).setAlignment(Align.center);
				}
				gridTable.add(artwork).uniform().fill().expand().pad(2f);
			}
			gridTable.row();
		}
		// With no files the label reads "1/0", because pageCount is 0 while page stays 0.
		pageLabel.setText((page + 1) + "/" + (pageCount));
	}

	int pageCount() {
		// Ceiling division by six: 0 files give 0 pages, 6 give 1, and 7 give 2.
		return (int) Math.ceil((float) files.size() / 6);
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(stage);		
	}

	@Override
	public void resize(int width, int height) {
		// The actual width and height are ignored; the 512×400 viewport is set again and input is
		// pointed back at this stage.
		stage.setViewport(512, 400, false);
		Gdx.input.setInputProcessor(stage);		
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0.5f, 0.9f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
		// Disposes the cached textures, then rebuilds the grid, which loads every visible
		// thumbnail through the cache again.
		if (textureCache != null)
			textureCache.dispose();
		populateGrid();
	}

	@Override
	public void dispose() {
		// Releases the stage and every texture in the cache; the screen cannot be shown again
		// after this.
		stage.dispose();
		textureCache.dispose();
	}
}
