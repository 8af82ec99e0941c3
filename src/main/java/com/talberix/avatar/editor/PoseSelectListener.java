/*
 * Keeps editor.pose in step with a select box by copying its chosen index on every change.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class PoseSelectListener extends ChangeListener {
	final AvatarEditorScreen editor;
	final SelectBox     selectBox;
	
	PoseSelectListener(final AvatarEditorScreen editor, final SelectBox selectBox) {
		this.editor    = editor;
		this.selectBox = selectBox;
	}
	
	/**
	 * The selected index becomes editor.pose, which SaveListener uses to choose the toPixmap
	 * flags.
	 */
	public void changed(ChangeEvent event, Actor actor) {
		// Stored unchecked: in SaveListener, values 1 and 2 pick special toPixmap flags, and any
		// other value, such as 0 or 3, takes the default.
		editor.pose = selectBox.getSelectionIndex();
	}
}
