package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Passes the index fixed at construction to applyColor on every click.
 */
final class ColorButtonListener extends ClickListener {
	final AvatarEditorScreen editor;
	final int             index;
	
	ColorButtonListener(final AvatarEditorScreen editor, final int index) {
		this.editor    = editor;
		this.index     = index;
	}

	public void clicked(InputEvent event, float x, float y) {
		editor.setLayerColor(index);
	}
}
