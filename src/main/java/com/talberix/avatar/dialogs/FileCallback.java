/*
 * Receives a single file handle; ValueChangeListener passes one alongside a width.
 */
package com.talberix.avatar.dialogs;

import com.badlogic.gdx.files.FileHandle;

public interface FileCallback {
	void accept(FileHandle fh);
}
