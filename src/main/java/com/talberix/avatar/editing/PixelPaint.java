package com.talberix.avatar.editing;

import com.badlogic.gdx.graphics.Color;

/**
 * A painted pixel, with coordinates and colors.
 */
public final class PixelPaint {

	private int posX, posY;
	private Color fillColor, strokeColor;
	
	/**
	 * Colors are stored as given, not copied.
	 */
	public PixelPaint(int x, int y, Color fillCol, Color strokeCol) {
		posX = x;
		posY = y;
		fillColor = fillCol;
		strokeColor = strokeCol;
	}
	
	/**
	 * Both paint methods write one grid cell, packing the color to an RGBA8888 int.
	 */
	public final void paintStroke(PixelGrid grid) {
		grid.setPixel(posX, posY, Color.rgba8888(strokeColor));
	}
	
	public final void paintFill(PixelGrid grid) {
		grid.setPixel(posX, posY, Color.rgba8888(fillColor));
	}
	
	public final String toString() {
		return "x=" + posX + " y=" + posY + " co=" + fillColor + " cn=" + strokeColor;
	}

}
