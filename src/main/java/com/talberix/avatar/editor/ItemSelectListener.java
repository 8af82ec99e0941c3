package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;

/**
 * Passes the clicked item's file to the host, if there is one
 */
final class ItemSelectListener extends ClickListener {
	final ExternalFileItemListener owner;
	ItemSelectListener(ExternalFileItemListener owner) {
		this.owner = owner;
	}
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// With no host set the click does nothing; otherwise the host gets this item's file.
		if (AppState.host != null) {
			AppState.host.share(owner.file);
		}
	}
}
