package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Deletes the item's file, refreshes the grid and fades out the window
 */
final class DeleteItemListener extends ClickListener {
	final ExternalFileItemListener owner;
	final Window window;
	DeleteItemListener(ExternalFileItemListener owner, Window window) {
		this.owner = owner;
		this.window = window;
	}
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		owner.file.delete();
		owner.context.files.remove(owner.file);
		// After a removal the current page may lie past the end, so it is clamped to the last page
		// (page 0 when none is left) before the grid is rebuilt.
		if (owner.context.page > (owner.context.pageCount() - 1)) {
			owner.context.page = Math.max(0, owner.context.pageCount() - 1);
		}
		owner.context.populateGrid();
		// The window fades for one second, then leaves the stage.
		window.addAction(Actions.sequence(Actions.fadeOut(1.0f), Actions.removeActor()));
	}
}
