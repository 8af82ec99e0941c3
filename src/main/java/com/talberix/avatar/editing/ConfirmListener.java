/*
 * On OK, hands the callback a new opaque Color built from the picker's current channel values,
 * then removes the picker. The callback runs first, while the picker is still attached.
 */
package com.talberix.avatar.editing;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ConfirmListener extends ClickListener {
	final ColorPickerWindow picker;
	final ColorSelectionListener callback;

	ConfirmListener(final ColorPickerWindow picker, final ColorSelectionListener callback) {
		this.picker = picker;
		this.callback = callback;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		this.callback.onColorSelected(new Color(this.picker.red, this.picker.green, this.picker.blue, 1));
		this.picker.remove();
	}
}
