/*
 * On click, closes a ColorPickerDialog. Its window is removed from the stage, then reloadTextures
 * runs, and then dispose runs.
 */
package com.talberix.paint;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CloseListener extends ClickListener
{
	final ColorPickerDialog dialog;
	
	CloseListener(ColorPickerDialog dialog)
	{
		super();
		this.dialog = dialog;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		dialog.window.remove();
		dialog.reloadTextures();
		dialog.dispose();
	}
}
