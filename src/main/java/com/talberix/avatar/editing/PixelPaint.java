/*
 * Records one pixel change with its colour before and after, so apply writes the new colour and
 * revert restores the old one at the same grid position, each converted to RGBA8888.
 */
package com.talberix.avatar.editing;

import com.badlogic.gdx.graphics.Color;

/**
 * A painted pixel, with coordinates and colors.
 */
public final class PixelPaint {

	private int posX, posY;
	private Color oldColor, newColor;
	
	public PixelPaint(int x, int y, Color oldCol, Color newCol) {
		posX = x;
		posY = y;
		oldColor = oldCol;
		newColor = newCol;
	}
	
	public final void apply(PixelGrid grid) {
		grid.setPixel(posX, posY, Color.rgba8888(newColor));
	}
	
	public final void revert(PixelGrid grid) {
		grid.setPixel(posX, posY, Color.rgba8888(oldColor));
	}
	
	public final String toString() {
		return "x=" + posX + " y=" + posY + " co=" + oldColor + " cn=" + newColor;
	}

}
