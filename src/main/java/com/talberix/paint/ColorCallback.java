/*
 * Callback interface through which a picked Color is handed back to the caller.
 */
package com.talberix.paint;

import com.badlogic.gdx.graphics.Color;

public interface ColorCallback
{
	public void onColorChosen(Color color);
	
}
