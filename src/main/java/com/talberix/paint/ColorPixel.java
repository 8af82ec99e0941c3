/*
 * One recorded pixel change: a position plus the colours before and after. An edit can be replayed
 * with drawNewColor or reverted with drawOldColor on the same pixmap.
 */
package com.talberix.paint;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;

public final class ColorPixel {
    private int pixelX;
    private int pixelY;
    private Color oldColor;
    private Color newColor;

    public ColorPixel(int x, int y, Color oldColor, Color newColor) {
        this.pixelX = x;
        this.pixelY = y;
        this.oldColor = oldColor;
        this.newColor = newColor;
    }

    public final void drawNewColor(Pixmap pixmap) {
        // Color.rgba8888 packs the colour into the int form that drawPixel takes.
        pixmap.drawPixel(this.pixelX, this.pixelY, Color.rgba8888(this.newColor));
    }

    public final void drawOldColor(Pixmap pixmap) {
        pixmap.drawPixel(this.pixelX, this.pixelY, Color.rgba8888(this.oldColor));
    }

    @Override
    public final String toString() {
        return "x=" + this.pixelX + " y=" + this.pixelY + " co=" + this.oldColor + " cn=" + this.newColor;
    }
}
