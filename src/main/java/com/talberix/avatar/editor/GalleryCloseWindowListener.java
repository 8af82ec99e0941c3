/*
 * Closes a given window on click, with a 0.6-second fade before it is removed. The item listener
 * passed in is stored with the window.
 */
package com.talberix.avatar.editor;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class GalleryCloseWindowListener extends ClickListener {
	final ItemClickListener itemListener;
	final Window window;

	GalleryCloseWindowListener(ItemClickListener itemListener, Window window) {
		this.itemListener = itemListener;
		this.window = window;
	}

	@Override
	public final void clicked(InputEvent e, float x, float y) {
		// Fades out first and then removes the window, so it stays on the stage until the
		// 0.6-second fade ends.
		this.window.addAction(sequence(fadeOut(0.6F), removeActor()));
	}
}
