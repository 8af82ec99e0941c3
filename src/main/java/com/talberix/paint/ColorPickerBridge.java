/*
 * Passed to PaintCanvas as its ColorListener; each reported colour tints the editor's swatch image
 * and nothing else.
 */
package com.talberix.paint;

import com.badlogic.gdx.graphics.Color;

final class ColorPickerBridge implements ColorListener {
	final FrameEditor editor;
	
	ColorPickerBridge(FrameEditor editor){
		this.editor = editor;
	}

	@Override
	public final void onColorPicked(Color color) {
		editor.colorSetImage.setColor(color);
	}
	
}
