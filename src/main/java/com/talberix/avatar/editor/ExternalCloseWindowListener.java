/*
 * Closes a given window when clicked, fading it out over one second and then removing it from the
 * stage. The listener that created it is stored alongside the window.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Fades out and removes the window
 */
final class ExternalCloseWindowListener extends ClickListener {
	final ExternalFileItemListener owner;
	final Window window;
	ExternalCloseWindowListener(ExternalFileItemListener owner, Window window) {
		this.owner = owner;
		this.window = window;
	}
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// Removal is queued after a one-second fade, so the window stays on the stage until the
		// fade ends.
		window.addAction(Actions.sequence(Actions.fadeOut(1.0f), Actions.removeActor()));
	}
}
