/*
 * Closes the colour picker on click by removing it from its parent, without calling the selection
 * callback, so no colour is reported.
 */
package com.talberix.avatar.editing;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CancelListener extends ClickListener {
	final ColorPickerWindow picker;
	final ColorSelectionListener callback;

	CancelListener(final ColorPickerWindow picker, final ColorSelectionListener callback) {
		this.picker = picker;
		this.callback = callback;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		this.picker.remove();
	}
}
