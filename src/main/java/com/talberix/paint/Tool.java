/*
 * Drawing tools the canvas can be set to; ToolStateListener maps each to a toolbar button.
 */
package com.talberix.paint;

public enum Tool {
	DRAW,
	ERASE,
	DARKEN,
	LIGHTEN,
	EYEDROPPER,
	BUCKET
}
