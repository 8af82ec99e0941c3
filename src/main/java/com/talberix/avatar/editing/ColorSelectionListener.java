/*
 * Receives the colour chosen when the picker's OK button is clicked.
 */
package com.talberix.avatar.editing;

import com.badlogic.gdx.graphics.Color;

public interface ColorSelectionListener {

	void onColorSelected(Color c);

}
