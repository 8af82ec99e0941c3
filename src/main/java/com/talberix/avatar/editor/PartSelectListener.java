/*
 * Copies a select box's chosen index into the editor's layerIndex each time the selection changes.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class PartSelectListener extends ChangeListener {
	final AvatarEditorScreen editor;
	final SelectBox     selectBox;
	
	PartSelectListener(final AvatarEditorScreen editor, final SelectBox selectBox) {
		this.editor = editor;
		this.selectBox = selectBox;
	}
	
	/**
	 * Only records the selected index as layerIndex; nothing is redrawn here.
	 */
	public void changed(ChangeEvent event, Actor actor) {
		// getSelectionIndex is zero-based, so the first entry gives layerIndex 0. The value is
		// stored as it is, with no range check.
		editor.layerIndex = selectBox.getSelectionIndex();
	}
}
