package com.talberix.paint;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ColorPickerOpenListener extends ClickListener {
	final FrameEditor editor;

	ColorPickerOpenListener(FrameEditor editor){
		this.editor = editor;
	}

	@Override
	public final void clicked (InputEvent event, float x, float y) {
		// A new dialog is built on each click; the chosen colour comes back through
		// ColorChangeListener, which sets both brush and swatch.
		ColorPickerDialog dialog = new ColorPickerDialog("Color", Assets.skin, new ColorChangeListener(editor));
		
        dialog.getWindow().setName("colorpicker");
        editor.stage.addActor(dialog.getWindow());
	}

}
