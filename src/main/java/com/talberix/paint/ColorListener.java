/*
 * Callback through which a picked colour is reported to a listener.
 */
package com.talberix.paint;

import com.badlogic.gdx.graphics.Color;

public interface ColorListener {
	void onColorPicked(Color color);
}
