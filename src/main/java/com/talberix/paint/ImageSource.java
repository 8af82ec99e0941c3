/*
 * Chooses what ImageEditorScreen builds its FrameEditor from: blank, pixmap or GIF.
 */
package com.talberix.paint;

enum ImageSource {
	BLANK, PNG, GIF
}
