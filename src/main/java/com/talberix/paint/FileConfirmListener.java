/*
 * Confirms a FileChooser selection: it turns each selected path into image file handles, leaves
 * the current screen and hands the list to the callback. Selected paths are resolved against
 * external storage. A plain file is kept only if its extension is png, jpg, bmp or gif.
 */
package com.talberix.paint;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.Iterator;

final class FileConfirmListener extends ClickListener
{
	final FileChooser owner;
	final FilesCallback callback;

	FileConfirmListener(FileChooser owner, FilesCallback callback)
	{
		super();
		this.owner = owner;
		this.callback = callback;
	}

	//multichoice
	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		ArrayList files = new ArrayList();
		String filePath;
		FileHandle file;
		String fileext;
		// An empty selection still leaves the screen and passes an empty list.
		Iterator it = owner.selectedPaths.iterator();
		while(it.hasNext())
		{
			filePath = (String)(it.next());
			file = Gdx.files.external(filePath);
			if(file.isDirectory())
			{
				// A checked folder contributes only its direct children, matched by extension in any
				// case, one extension after another.
				FileHandle[] children = file.list();
				// Example: a folder holding a.jpg and b.PNG yields b.PNG before a.jpg. A file that
				// is selected directly and also through its folder is added twice.
				for(String ext : new String[] {"png", "jpg", "bmp", "gif"})
				{
					for(FileHandle child : children)
					{
						if(child.extension().equalsIgnoreCase(ext)) files.add(child);
					}
				}
			}else
			{
				fileext = file.extension();
				if(fileext.equalsIgnoreCase("png")||fileext.equalsIgnoreCase("jpg")
						||fileext.equalsIgnoreCase("bmp")
						||fileext.equalsIgnoreCase("gif"))
				{
					files.add(file);
				}
			}
		}
		// The screen is left before the callback runs.
		Assets.game.goBack();
		// The callback receives a raw list of FileHandle objects in the order built above.
		callback.onFilesChosen(files);
	}
}
