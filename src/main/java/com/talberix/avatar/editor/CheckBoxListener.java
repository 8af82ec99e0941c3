/*
 * Passes a check box's state to editor.showParts for one fixed part type whenever the box changes.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talberix.avatar.model.PartType;

final class CheckBoxListener extends ChangeListener {
	
	final AvatarEditorScreen editor;
	final CheckBox      checkBox;
	final PartType      type;
	
	CheckBoxListener(final AvatarEditorScreen editor, final CheckBox checkBox, final PartType type) {
		this.editor = editor;
		this.checkBox = checkBox;
		this.type = type;
	}
	
	public void changed(ChangeListener.ChangeEvent event, Actor actor) {
		// Reads the stored box, not the actor argument, so the listener must be added to that same
		// box.
		boolean checked = checkBox.isChecked();
		editor.showParts(type, checked);
	}
	
}
