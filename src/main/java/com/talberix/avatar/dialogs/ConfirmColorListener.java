/*
 * Hands the selected colour to the picker's callback as a libGDX Color built from the packed
 * RGBA8888 int. It then removes the window and resets the selection to cell (0,0).
 */
package com.talberix.avatar.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ConfirmColorListener extends ClickListener {
	final ColorPicker picker;

	 ConfirmColorListener(ColorPicker picker) {
		this.picker = picker;
	}
	
	public final void clicked(InputEvent event, float x, float y){
		// Must run before select(0,0), which overwrites selectedColor.
		picker.callback.onColorSelected(new Color(picker.selectedColor));
		picker.window.remove();
		picker.select(0,0);
	}	
}
