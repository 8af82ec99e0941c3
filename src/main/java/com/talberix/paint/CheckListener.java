/*
 * Keeps the owning FileChooser's selectedPaths in step with one checkbox. On each click, the path
 * is built from the current directory and the checkbox label. That path is added when the box is
 * checked and removed when it is unchecked.
 */
package com.talberix.paint;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.io.File;

final class CheckListener extends ClickListener
{
	final FileChooser owner;
	final CheckBox checkBox;

	CheckListener(FileChooser owner, CheckBox checkbox)
	{
		super();
		this.owner = owner;
		this.checkBox = checkbox;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		// The label is the entry's name, so this path matches the listed file or directory.
		String path = owner.currentDir.path()+File.separator+checkBox.getText().toString();
		if(checkBox.isChecked()){
			owner.selectedPaths.add(path);
		}else{
			owner.selectedPaths.remove(path);
		}
	}
}
