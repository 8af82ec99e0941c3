/*
 * Receives the name of the atlas region clicked in AtlasPager.
 */
package com.talberix.avatar.dialogs;

public interface RegionSelectListener {
	void select(String regionName);
}
