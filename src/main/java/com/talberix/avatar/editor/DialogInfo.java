package com.talberix.avatar.editor;

/**
 * Info on where to draw text relative to the chosen thought/speech bubble image
 */
final class DialogInfo {
	final ImageMessageScreen owner;
	int xPercent;
	int yPercent;
	int widthPercent;
	int heightPercent;
	DialogInfo(ImageMessageScreen owner, String x, String y, String width, String height) {
		this.owner = owner;
		// Values are whole percentages of the item image; a non-numeric field throws
		// NumberFormatException.
		xPercent = Integer.parseInt(x);
		yPercent = Integer.parseInt(y);
		widthPercent = Integer.parseInt(width);
		heightPercent = Integer.parseInt(height);
	}
}
