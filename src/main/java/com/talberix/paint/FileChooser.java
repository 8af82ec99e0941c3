/*
 * A screen for picking image files from external storage. It shows the current path, an Up button,
 * a scrollable list of checkboxes for subdirectories and png, jpg, bmp and gif files, and OK and
 * Cancel buttons. The listener classes share state through the package-visible currentDir and
 * selectedPaths. The directory listeners replace currentDir and call refresh, each CheckListener
 * edits the selection, and the OK listener is given the callback.
 */
package com.talberix.paint;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.HashSet;
import java.util.Set;

public final class FileChooser extends BaseScreen
{
	/**
	 * Holds paths of the form currentDir path + separator + entry name. Because it is a set, a
	 * path checked twice is stored once.
	 */
	Set selectedPaths;
	FileHandle currentDir;
	private TextButton upButton;
	private Label pathLabel;
	private Table fileTable;
	
	public FileChooser(FilesCallback callback)
	{
		super();
		this.selectedPaths = new HashSet();
		Gdx.app.getType();
		currentDir = Gdx.files.external("");
		Skin skin = Assets.skin;
		Table windowTable = new Table();
		pathLabel = new Label(currentDir.path(), skin);
		upButton = new TextButton(Assets.strings.localize("Up"), skin);
		upButton.addListener(new ParentDirListener(this, skin));
		fileTable = new Table();
		// refresh writes to both fileTable and pathLabel, so it must run after both are created.
		this.refresh(skin);
		ScrollPane scrollPane = new ScrollPane(fileTable, skin);
		TextButton okButton = new TextButton(Assets.strings.localize("OK"), skin);
		okButton.addListener(new FileConfirmListener(this, callback));
		TextButton cancelButton = new TextButton(Assets.strings.localize("Cancel"), skin);
		cancelButton.addListener(new CancelListener(this));
		Table pathTable = new Table();
		pathTable.add(pathLabel).fillX().expandX().left().pad(10);
		pathTable.add(upButton).size(80, 30).fillX().expandX().right().pad(10);
		windowTable.add(pathTable).fillX().expandX().row().pad(10);
		windowTable.add(scrollPane).fillX().expandX().row().pad(10);
		Table buttonTable = new Table();
		buttonTable.add(okButton).size(80, 30).padRight(30);
		buttonTable.add(cancelButton).size(80, 30).padLeft(30);
		windowTable.add(buttonTable).fillX().expandX().pad(10);
		windowTable.setFillParent(true);
		windowTable.debug();
		buttonTable.debug();
		pathTable.debug();
		fileTable.debug();
		stage.addActor(windowTable);
	}
	
	final void refresh(Skin skin)
	{
		fileTable.clear();
		// The checkboxes are rebuilt unchecked, so the selection is emptied to match them. Checks
		// do not carry over when the directory changes.
		selectedPaths.clear();
		FileHandle[] files = currentDir.list();
		for(FileHandle entry:files)
		{
			// only directories and supported image files are listed, hidden entries are skipped
			String fileext = entry.extension();
			// Directories pass whatever their extension. The file test ignores case, so
			// "photo.JPG" is listed while "notes.txt" is skipped.
			if(!entry.isDirectory()
					&&!fileext.equalsIgnoreCase("png")
					&&!fileext.equalsIgnoreCase("jpg")
					&&!fileext.equalsIgnoreCase("bmp")
					&&!fileext.equalsIgnoreCase("gif")
				)
			{
				continue;
			}
			// Applies to directories too, so a ".thumbs" folder is not listed.
			if(entry.name().startsWith(".")){
				continue;
			}
			CheckBox checkBox = new CheckBox(entry.name(), skin);
			checkBox.addListener(new CheckListener(this, checkBox));
			fileTable.add(checkBox).fillX().expandX().left();
			// A directory gets a checkbox as well as an Enter button, so checking it adds the
			// directory's path to the selection.
			if(entry.isDirectory())
			{
				TextButton enterButton = new TextButton(Assets.strings.localize("Enter"), skin);
				enterButton.addListener(new EnterDirListener(this, entry, skin));
				fileTable.add(enterButton).size(80, 30).fillX().expandX();
			}
			fileTable.row();
		}
		// The label shows the absolute path, while currentDir keeps its path relative to external
		// storage.
		pathLabel.setText(currentDir.file().getAbsolutePath());
	}
	
	@Override
	public final void dispose()
	{
		super.dispose();
	}
	
	@Override
	public final void render(float delta)
	{
		super.render(delta);
	}
}
