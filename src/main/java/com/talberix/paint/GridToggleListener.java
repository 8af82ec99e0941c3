/*
 * Shows or hides the pixel grid on each click by flipping gridImage's alpha; 0 becomes 1, and any
 * other value becomes 0.
 */
package com.talberix.paint;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class GridToggleListener extends ClickListener {
	final FrameEditor editor;

	GridToggleListener(FrameEditor editor){
		this.editor = editor;
	}

	@Override
	public final void clicked (InputEvent event, float x, float y) {
		Color color = editor.gridImage.getColor();
		color.a = (color.a == 0) ? 1 : 0;
		editor.gridImage.setColor(color);
	}
}
