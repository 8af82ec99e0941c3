/*
 * Shows the saved GIF and PNG works of the avatar directory as a paged grid of twelve per page, in
 * three rows of four. GIFs become animated images, decoded each time the grid is rebuilt, and PNGs
 * become static textures. Each tile opens the item popup. The page and file list are
 * package-visible fields that the page and delete listeners change before calling populateGrid,
 * and textures come from a cache disposed with the stage.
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
import com.talberix.paint.AnimatedGif;
import com.talberix.paint.Assets;
import com.talberix.paint.GifDecoder;
import com.talberix.paint.TextureCache;

import java.util.ArrayList;
import java.util.Arrays;

public final class WorkListScreen implements Screen {
	int page = 0;
	ArrayList<FileHandle> files = new ArrayList<FileHandle>();
	private Label pageLabel;
	private Table gridTable;
	Skin skin = AppState.skin;
	Stage stage = new Stage(512, 400, false);
	private TextureCache textureCache = new TextureCache();

	public WorkListScreen() {
		Table root = new Table();
		root.setFillParent(true);
		stage.addActor(root);
		FileHandle[] gifFiles = Assets.getAvatarDirectory().list("gif");
		FileHandle[] pngFiles = Assets.getAvatarDirectory().list("png");

		// GIFs are added before PNGs, so every GIF comes before every PNG in the grid. Order
		// within each group is whatever the directory listing returns.
		files.addAll(Arrays.asList(gifFiles));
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
		previous.addListener(new WorkListPreviousPageListener(this));

		TextButton next = new TextButton(AppState.strings.localize("NEXT"), skin);
		next.addListener(new WorkListNextPageListener(this));

		TextButton back = new TextButton(AppState.strings.localize("BACK"), skin);
		back.addListener(new WorkListBackListener(this));

		footerButtonlist.add(previous).size(90f, 40f).pad(5f);
		footerButtonlist.add(pageLabel).align(Align.center).size(40f, 35f)
				.pad(5f);
		footerButtonlist.add(next).size(90f, 40f).pad(5f).padRight(60f);
		footerButtonlist.add(back).size(90f, 40f).align(Align.right).pad(5f);
		root.add(footerButtonlist);
		
		stage.addActor(root);
	}

	/**
	 * Rebuilds all twelve cells for the current page from scratch. For example, with 25 files on
	 * page 2, start is 24 and end is 36, clamped to 25. The first cell shows file 24, and the
	 * other eleven show "Empty".
	 */
	void populateGrid() {

		gridTable.clear();
		int size = files.size();
		int pageCount = pageCount();
		int start = page * 12;
		int end = (page + 1) * 12;
		if (end > size) {
			end = size;
		}
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 4; j++) {
				Widget artwork;
				// Position in the file list: row times four, plus the page start, plus the column.
				int fileIndex = i * 4 + start + j;
				if (fileIndex < end) {
					final FileHandle file = files.get(fileIndex);
					if (file.extension().endsWith("png")
							|| file.extension().endsWith("gif")) {
						Image image;
						if (file.extension().endsWith("gif")) {
							// The whole GIF is decoded on every rebuild, including each page
							// change and resume.
							GifDecoder decoder = new GifDecoder();
							decoder.read(file.read());
							AnimatedGif animatedGif = new AnimatedGif(decoder,
									textureCache);
							image = animatedGif;
							artwork = image;
							animatedGif.setScaling(Scaling.fit);
							// The decoder is disposed as soon as the AnimatedGif has been built
							// from it and the cache.
							decoder.dispose();
						} else {
							TextureRegion region = textureCache.load(file);
							image = new Image(region);
							artwork = image;
						}
						image.addListener(new FileItemListener(
								this, file));
						image.setScaling(Scaling.fit);
					} else {
						artwork = new Label("Empty", skin);
						((Label)artwork).setAlignment(Align.center);
					}
				} else {
					artwork = new Label("Empty", skin);
					((Label)artwork).setAlignment(Align.center);
				}
				// uniform gives every cell the same size, so "Empty" labels take as much room as
				// images; unlike the external screen, cells have no padding.
				gridTable.add(artwork).uniform().fill().expand();
			}
			gridTable.row();
		}
		// With no files the label reads "1/0", because pageCount is 0 while page stays 0.
		pageLabel.setText((page + 1) + "/" + (pageCount));
	}

	int pageCount() {
		// Ceiling division by twelve: 0 files give 0 pages, 12 give 1, and 13 give 2.
		return (int) Math.ceil((float) files.size() / 12);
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
		// Disposes the cached textures, then rebuilds the grid, which reloads each visible PNG and
		// decodes each GIF again through the cache.
		if (textureCache != null)
			textureCache.dispose();
		populateGrid();
	}

	@Override
	public void dispose() {
		// Releases the stage and the cached textures; the screen cannot be shown again after this.
		stage.dispose();
		textureCache.dispose();
	}
}
