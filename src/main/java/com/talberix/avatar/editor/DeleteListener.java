/*
 * Deletes the chosen file from disk and from the screen's file list. It then clamps the current
 * page into the remaining range, rebuilds the grid and fades the popup window out.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DeleteListener extends ClickListener {
	final Window window;
	final FileItemListener item;

	DeleteListener(FileItemListener item, Window window) {
		this.item = item;
		this.window = window;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		item.file.delete();
		item.context.files.remove(item.file);
		// With 13 files there are 2 pages, and the 13th file is on page 1. Deleting it leaves 12
		// files and one page, so the page drops from 1 to 0.
		if (item.context.page > item.context.pageCount() - 1) {
			item.context.page = item.context.pageCount() - 1;
		}
		// no pages left after deleting the last file
		if (item.context.page < 0) {
			item.context.page = 0;
		}
		item.context.populateGrid();
		window.addAction(Actions.sequence(Actions.fadeOut(1),
				Actions.removeActor()));
	}
}
