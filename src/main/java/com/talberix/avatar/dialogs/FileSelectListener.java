/*
 * Receives the file handle of a thumbnail clicked in FilePager.
 */
package com.talberix.avatar.dialogs;

import com.badlogic.gdx.files.FileHandle;

public interface FileSelectListener {
	void select(FileHandle fh);
}
