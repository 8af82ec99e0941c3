package com.talberix.paint;

import com.badlogic.gdx.graphics.Color;

final class ColorChangeListener implements ColorCallback {
	final FrameEditor editor;

	ColorChangeListener(FrameEditor editor){
		this.editor = editor;
	}
	
	@Override
	public final void onColorChosen(Color color) {
		// Brush colour and swatch tint are set together so they stay in step.
		editor.canvas.setBrushColor(color);
		editor.colorSetImage.setColor(color);
	}
}
