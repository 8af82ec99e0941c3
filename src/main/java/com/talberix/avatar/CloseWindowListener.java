/*
 * Closes a window on click. Actions.sequence fades the window out over half a second and only then
 * removes it from its parent.
 */
package com.talberix.avatar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CloseWindowListener extends ClickListener {
	final WorkImageStore store;
	private final Window window;
	CloseWindowListener(final WorkImageStore store, final Window window) {
		this.store = store;
		this.window = window;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		// The removal runs after the fade because sequence starts each action only when the
		// previous one ends.
		this.window.addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.removeActor()));
	}
}
