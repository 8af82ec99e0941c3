/*
 * Reports its fixed file to the owning pager's FileSelectListener on click. FilePager.refresh
 * creates one per thumbnail, holding that cell's file.
 */
package com.talberix.avatar.dialogs;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class FileClickListener extends ClickListener {
	final FilePager pager;
	final FileHandle file;

	 FileClickListener(FilePager pager, FileHandle file) {
		this.pager = pager;
		this.file = file;
	}
	
	public final void clicked(InputEvent event, float x, float y){
		pager.listener.select(file);
	}	
}
