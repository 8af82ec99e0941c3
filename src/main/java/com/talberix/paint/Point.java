/*
 * Mutable pair of integer x and y coordinates.
 */
package com.talberix.paint;

final class Point {
	int x;
	int y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
