package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Passes the color fixed at construction to setLayerColor on every click.
 */
final class ColorButtonListener extends ClickListener {
	final AvatarEditorScreen editor;
	final int             color;
	
	ColorButtonListener(final AvatarEditorScreen editor, final int color) {
		this.editor    = editor;
		this.color     = color;
	}

	public void clicked(InputEvent event, float x, float y) {
		editor.setLayerColor(color);
	}
}
