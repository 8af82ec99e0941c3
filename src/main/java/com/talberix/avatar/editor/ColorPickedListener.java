/*
 * Takes a color from the picker and packs it into an RGBA8888 int. It applies that int to the
 * current layer through setLayerColor, then refreshes the swatches to show it.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.graphics.Color;
import com.talberix.avatar.editing.ColorSelectionListener;

final class ColorPickedListener implements ColorSelectionListener {
	private final AvatarEditorScreen editor;
	
	ColorPickedListener(final AvatarEditorScreen editor) {
		this.editor = editor;
	}
	
	@Override
	public void onColorSelected(Color c) {
		final int color = Color.rgba8888(c);
		editor.setLayerColor(color);
		editor.updateSwatches();
	}
}
