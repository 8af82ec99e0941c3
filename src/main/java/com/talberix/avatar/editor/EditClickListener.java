/*
 * Starts the text overlay. It looks up the placement for the current bubble, turns its width
 * percentage into pixels of the item image, and asks the game for a text image of that width.
 * ImageLoadedCallback handles the result.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AvatarGame;

/**
 * Handles click events for the edit button
 */
final class EditClickListener extends ClickListener {
	final ImageMessageScreen screen;
	EditClickListener(ImageMessageScreen screen) {
		this.screen = screen;
	}
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		DialogInfo dialogInfo = (DialogInfo) screen.dialogInfo.get(screen.itemName);
		float startX = screen.itemImage.getX();
		float startY = screen.itemImage.getY();
		float imageWidth = screen.itemImage.getWidth();
		// For example, widthPercent 50 on a 200-wide item image gives a width of 100.
		float width = (dialogInfo.widthPercent * imageWidth) / 100;
		AvatarGame.requestTextImage(new ImageLoadedCallback(this, startX, dialogInfo, startY), width);
	}
}
