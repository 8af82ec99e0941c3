/*
 * Shows the files with a png suffix in the external avatar directory four at a time in a
 * one-column grid. An up arrow sits above the grid, with the page label and a down arrow below it.
 * The file list is read once in the constructor. refresh rebuilds the four cells for the current
 * page, loading thumbnails through the TextureCache, and the page listeners change the page before
 * calling refresh. Clicking a thumbnail reports its file through the shared listener field.
 */
package com.talberix.avatar.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.talberix.avatar.AppState;
import com.talberix.paint.TextureCache;

import java.util.ArrayList;
import java.util.Arrays;

public final class FilePager extends Table {
	/**
	 * Zero-based page index, changed directly by PrevFilePageListener and NextFilePageListener.
	 */
	int page = 0;
	private ArrayList files;
	private Skin skin;
	private TextureCache loader;
	FileSelectListener listener;

	private Table grid;
	private Label pageLabel;

	public FilePager(Skin skin, TextureCache loader, FileSelectListener callback) {
		super(skin);
		files = new ArrayList();
		this.skin = skin;
		this.loader = loader;
		this.listener = callback;
		// Read once here, so files added later appear only in a new pager.
		FileHandle[] result = Gdx.files.external("avatar").list("png");
		files.addAll(Arrays.asList(result));
		pageLabel = new Label((page + 1) + "/" + 1, skin);
		pageLabel.setAlignment(Align.center);
		grid = new Table();		
		// Needs pageLabel and grid created first, since refresh clears one and rewrites the other.
		refresh();
		Image up = new Image(AppState.frameAtlas.findRegion("arrow-up"));
		up.addListener(new PrevFilePageListener(this));
		Image down = new Image(AppState.frameAtlas.findRegion("arrow-down2"));
		down.addListener(new NextFilePageListener(this));
		
		add(up).size(32).pad(2).row();
		add(grid).fill().expand().pad(2).row();
		add(pageLabel).align(Align.center).size(25).pad(2).row();
		add(down).size(32).pad(2).pad(5).row();
		grid.debug();
		this.debug();
	}
	
	final void refresh() {
		grid.clear();
		int total = files.size();
		int last = getPageCount();
		int begin = page * 4;
		// Each page covers indices page*4 to page*4+3, cut at the list size. For example, 6 files
		// on page 1 show files 4 and 5 and two Empty labels.
		int end = (page + 1) * 4;
		if (end > total) end = total;
		for (int i = 0; i < 4; i++) {
			Widget w;
			int index = begin + i;
			if (index < end) {
				FileHandle fh = (FileHandle) files.get(index);
				// A listed file whose extension does not end in png or gif still takes its slot
				// but shows as Empty.
				if (!(fh.extension().endsWith("png") || fh.extension().endsWith("gif"))) {
					Label label = new Label("Empty", skin);
					label.setAlignment(Align.center);
					w = label;
					grid.add(w).size(48).row();
					continue;				
				}
				// Each refresh asks the loader again for every visible thumbnail.
				TextureRegion r = loader.load(fh);
				Image image = new Image(r);
				image.setScaling(com.badlogic.gdx.utils.Scaling.fit);
				image.addListener(new FileClickListener(this, fh));
				w = image;				
			}
			else {
				Label label = new Label("Empty", skin);
				label.setAlignment(Align.center);
				w = label;
			}
			grid.add(w).size(48).row();
		}
		pageLabel.setText((page + 1) + "/" + last);
	}
	
	final int getPageCount() {
		// Rounds up: 9 files give 3 pages, and none give 0.
		return (int) Math.ceil(files.size() / (float) 4);
	}
	
	public final FileHandle getSelectedFile() {
		// Returns the first file on the current page, or null when the directory listing was
		// empty.
		int current = page * 4;
		if (files.size() == 0) return null;
		return (FileHandle) files.get(current);
	}
}
