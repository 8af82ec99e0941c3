/*
 * Click handler for a directory's Enter button. It appends the entry's name to the chooser's
 * current path and resolves the result as an external file handle. It then rebuilds the listing
 * with the stored skin.
 */
package com.talberix.paint;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.io.File;

final class EnterDirListener extends ClickListener
{
	final FileChooser owner;
	final FileHandle entry;
	final Skin skin;

	EnterDirListener(FileChooser owner, FileHandle entry, Skin skin)
	{
		super();
		this.owner = owner;
		this.entry = entry;
		this.skin = skin;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		String path = owner.currentDir.path();
		path = path + File.separator + entry.name();
		// currentDir starts as external(""), so path() stays relative to external storage and can
		// be resolved with Gdx.files.external again.
		owner.currentDir = Gdx.files.external(path);
		owner.refresh(skin);
	}
}
