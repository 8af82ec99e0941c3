/*
 * On click, puts the bound part into the avatar model under the editor's selected type, replacing
 * any part there, after clearing its offset and image colors. It then marks the model modified,
 * rebuilds the preview and refreshes the swatches.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.model.AvatarPart;
import com.talberix.avatar.model.PartType;
import com.talberix.avatar.drawable.AvatarCanvas;

final class ApplyPartListener extends ClickListener {
	final AvatarEditorScreen editor;
	final AvatarPart part;
	
	ApplyPartListener(final AvatarEditorScreen editor, final AvatarPart part) {
		this.editor = editor;
		this.part = part;
	}
	
	public void clicked(InputEvent event, float x, float y) {
		final PartType type = editor.getSelectedType();
		part.resetOffset();
		editor.avatarModel.getPartsByType().put(type, part);
		editor.avatarModel.setModified(true);
		((AvatarCanvas) editor.previewImage.getDrawable()).rebuild();
		editor.updateSwatches();
	}
}
