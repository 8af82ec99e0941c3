package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;

final class ExportListener extends ClickListener {
	
	private final AvatarEditorScreen editor;
	
	ExportListener(final AvatarEditorScreen editor) {
		this.editor = editor;
	}
	
	/**
	 * Does nothing when no work store is set; otherwise the callback receives the editor stage.
	 */
	public void clicked(InputEvent event, float x, float y) {
		if (AppState.workStore != null) {
			AppState.workStore.showWorkList(editor.stage);
		}
	}
}
