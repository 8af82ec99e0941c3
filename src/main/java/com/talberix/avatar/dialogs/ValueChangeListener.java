/*
 * Receives a new width value together with a FileCallback.
 */
package com.talberix.avatar.dialogs;

public interface ValueChangeListener {
	void onValueChanged(FileCallback callback, float width);
}
