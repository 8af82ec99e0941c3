/*
 * Click listener for the chooser's Cancel button. It returns to the previous screen through
 * Assets.game.goBack and reports no files.
 */
package com.talberix.paint;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CancelListener extends ClickListener
{
	final FileChooser owner;

	CancelListener(FileChooser owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		Assets.game.goBack();
	}
}
