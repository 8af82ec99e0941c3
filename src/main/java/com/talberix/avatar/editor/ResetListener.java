/*
 * Turns a click into a call to reset on the shared AppState.game, with no checks or other steps
 * around it.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;

final class ResetListener extends ClickListener {
	
	private final AvatarEditorScreen editor;
	
	ResetListener(final AvatarEditorScreen editor) {
		this.editor = editor;
	}
	
	
	/**
	 * Resets the shared AppState.game, not the editor's avatarModel.
	 */
	public void clicked(InputEvent event, float x, float y) {
		AppState.game.reset();
	}

}
