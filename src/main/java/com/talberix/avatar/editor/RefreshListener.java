/*
 * Calls editor.reloadParts on every change event of the actor it is attached to, whatever the
 * event carries.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class RefreshListener extends ChangeListener {
	final AvatarEditorScreen editor;
	
	RefreshListener(final AvatarEditorScreen editor) {
		this.editor = editor;
	}
	
	public void changed(ChangeEvent ce, Actor actor) {
		editor.reloadParts();
	}
}
