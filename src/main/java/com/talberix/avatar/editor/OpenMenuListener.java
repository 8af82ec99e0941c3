package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class OpenMenuListener extends ClickListener {
	private final AvatarEditorScreen editor;
	
	OpenMenuListener(final AvatarEditorScreen editor) {
		this.editor = editor;
	}
	
	/**
	 * Opens the color picker panel without changing layerIndex, unlike OpenPanelListener.
	 */
	public void clicked(InputEvent event, float x, float y) {
		editor.stage.addActor(editor.colorPicker.getWindow());
	}
}
