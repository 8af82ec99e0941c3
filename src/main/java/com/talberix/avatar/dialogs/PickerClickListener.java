/*
 * Turns a click on the stretched gradient image into gradient pixel coordinates and passes them to
 * the picker's select when they fall inside the cell grid.
 */
package com.talberix.avatar.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PickerClickListener extends ClickListener {
	final ColorPicker picker;
	final Image image;
	final Button button;

	 PickerClickListener(ColorPicker picker, Image image, Button button) {
		this.picker = picker;
		this.image = image;
		this.button = button;
	}
	
	public final void clicked(InputEvent event, float x, float y) {
		Vector2 coord = new Vector2(x, y);
		Gdx.app.log("color picker", "x=" + x + "y=" + y);
		Gdx.app.log("color picker", "in img x=" + coord.x + "y=" + coord.y);
		Gdx.app.log("color picker", "img w=" + image.getWidth() + "h=" + image.getHeight());
		Gdx.app.log("color picker", "btn w=" + button.getWidth() + "h=" + button.getHeight());
		// Scales from the image's on-screen size to the 199x133 texture region it stretches.
		float xScale = 199f / image.getWidth();
		float yScale = 133f / image.getHeight();
		int targetX = (int) (coord.x * xScale);
		// scene2d y grows upward but pixmap rows grow downward, so y is flipped. For example, a
		// 398x266 image clicked at (100, 200) gives (50, 32).
		int targetY = 132 - (int) (coord.y * yScale);
		Gdx.app.log("color picker", "fx=" + targetX + "fy=" + targetY);
		// Keeps colorAt inside the 18x12 palette, and drops clicks that fall outside it.
		if (!(targetX < 0 || targetY < 0 || targetX >= 198 || targetY >= 132)) picker.select(targetX, targetY);	
	}	
}
