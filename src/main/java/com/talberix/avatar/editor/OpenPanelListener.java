/*
 * On click, stores the fixed index as the editor's layerIndex and then adds the color picker
 * window to the stage, so the index is already set when the picker opens.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class OpenPanelListener extends ClickListener {
	
	private final AvatarEditorScreen editor;
	private final int           index;
	
	OpenPanelListener(final AvatarEditorScreen editor, final int index) {
		this.editor = editor;
		this.index  = index;
	}
	
	public void clicked(InputEvent event, float x, float y) {
		editor.layerIndex = index;
		editor.stage.addActor(editor.colorPicker.getWindow());
	}
}
