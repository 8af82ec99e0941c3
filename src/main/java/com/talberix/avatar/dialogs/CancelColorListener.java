/*
 * Closes the picker window without calling its colour callback, then resets the selection, hex
 * label and preview to the palette cell at (0,0).
 */
package com.talberix.avatar.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CancelColorListener extends ClickListener {
	final ColorPicker picker;

	 CancelColorListener(ColorPicker picker) {
		this.picker = picker;
	}
	
	public final void clicked(InputEvent event, float x, float y){
		picker.window.remove();
		picker.select(0,0);	
	}	
}
