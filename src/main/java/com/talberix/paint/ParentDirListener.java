/*
 * Click handler for the chooser's Up button. It moves the owning FileChooser to the parent of its
 * current directory and relists it. It does nothing when the current handle reports no parent.
 */
package com.talberix.paint;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ParentDirListener extends ClickListener
{
	final FileChooser owner;
	final Skin skin;

	ParentDirListener(FileChooser owner, Skin skin)
	{
		super();
		this.owner = owner;
		this.skin = skin;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		if(owner.currentDir.parent()!=null){
			owner.currentDir = owner.currentDir.parent();
			// refresh also clears every checked path, so going up drops the current selection.
			owner.refresh(skin);
		}
	}
}
