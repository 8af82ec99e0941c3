/*
 * Turns a click on the palette image into palette pixel coordinates. It scales the image's
 * displayed size back to 199x133 and flips y, then asks the dialog to select that cell if the
 * point is in range.
 */
package com.talberix.paint;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PaletteClickListener extends ClickListener {
    final ColorPickerDialog dialog;
    final Image image;
    final Button button;

    PaletteClickListener(ColorPickerDialog dialog, Image image, Button button) {
        this.dialog = dialog;
        this.image = image;
        this.button = button;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        Vector2 point = new Vector2(x, y);
        Gdx.app.log("color picker", "x=" + x + "y=" + y);
        Gdx.app.log("color picker", "in img x=" + point.x + "y=" + point.y);
        Gdx.app.log("color picker", "img w=" + this.image.getWidth() + "h=" + this.image.getHeight());
        Gdx.app.log("color picker", "btn w=" + this.button.getWidth() + "h=" + this.button.getHeight());
        // For example, an image shown at 398x266 gives a scale of 0.5. A click at (50, 200)
        // becomes pixelX 25 and pixelY 132 - 100 = 32.
        float scaleX = 199.0F / this.image.getWidth();
        float scaleY = 133.0F / this.image.getHeight();
        int pixelX = (int)(scaleX * point.x);
        // actor y grows upwards, palette rows grow downwards
        int pixelY = 132 - (int)(point.y * scaleY);
        // These bounds keep the point inside the 198x132 area that colorAt can index. Clicks on
        // the outermost pixel row or column are dropped.
        if (pixelX >= 0 && pixelY >= 0 && pixelX < 198 && pixelY < 132) {
            Gdx.app.log("color picker", "fx=" + pixelX + "fy=" + pixelY);
            this.dialog.selectAt(pixelX, pixelY);
        }

    }
}
