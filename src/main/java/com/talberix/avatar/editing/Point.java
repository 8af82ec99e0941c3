/*
 * Integer grid coordinate whose equals compares both coordinates after casting its argument to
 * Point.
 */
package com.talberix.avatar.editing;

public final class Point {
	
	int posX, posY;
	
	public Point(int x, int y) {
		posX = x;
		posY = y;
	}
	
	public final boolean equals(Object o) {
		Point p = (Point) o;
		return (p.posX == posX && p.posY == posY);
	}
	
	public final String toString() {
		return "x=" + posX + " y=" + posY;
	}

}
