/*
 * On click, removes the part of the editor's selected type from the avatar model and rebuilds the
 * preview.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.model.PartType;
import com.talberix.avatar.drawable.AvatarCanvas;

final class RemovePartListener extends ClickListener {
	final AvatarEditorScreen editor;
	
	RemovePartListener(final AvatarEditorScreen editor) {
		this.editor = editor;
	}
	
	public void clicked(InputEvent event, float x, float y) {
		final PartType type = editor.getSelectedType();
		// When no part of that type is present, the model stays unmodified and the preview is not
		// rebuilt.
		if (editor.avatarModel.getPartsByType().containsKey(type)) {
			editor.avatarModel.getPartsByType().remove(type);
			editor.avatarModel.setModified(true);
			((AvatarCanvas) editor.previewImage.getDrawable()).rebuild();
		}
	}
}
