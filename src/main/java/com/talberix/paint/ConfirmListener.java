/*
 * OK handler for the colour picker. It converts selectedRgba back to a Color, passes it to the
 * callback, then closes the dialog.
 */
package com.talberix.paint;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ConfirmListener extends ClickListener {
    final ColorPickerDialog dialog;

    ConfirmListener(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        Color color = new Color();
        Color.rgba8888ToColor(color, this.dialog.selectedRgba);
        this.dialog.callback.onColorChosen(color);
        this.dialog.window.remove();
        // The selection is reset before disposal. Disposing last frees the dialog's pixmaps and
        // textures, so they are gone once OK is pressed.
        this.dialog.selectAt(0, 0);
        this.dialog.dispose();
    }
}
