/*
 * Swaps the compact picker for a ColorPickerWindow. It closes the picker, resets its selection to
 * cell (0,0), and adds the new window to the same stage with the same colour callback.
 */
package com.talberix.avatar.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;
import com.talberix.avatar.editing.ColorPickerWindow;
import com.talberix.avatar.editing.ColorSelectionListener;

final class MoreColorListener extends ClickListener {
	final ColorPicker picker;
	final ColorSelectionListener callback;

	 MoreColorListener(ColorPicker picker, ColorSelectionListener callback) {
		this.picker = picker;
		this.callback = callback;
	}
	
	public final void clicked(InputEvent event, float fx, float fy) {
		// Read before remove, because removing the window detaches it and getStage then returns
		// null.
		Stage stage = picker.window.getStage();
		picker.window.remove();
		picker.select(0,0);
		stage.addActor(new ColorPickerWindow("Color", AppState.buttonAtlas, AppState.skin, callback));		
	}	
}
