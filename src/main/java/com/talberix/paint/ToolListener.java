/*
 * Callback reporting the tool the canvas has switched to.
 */
package com.talberix.paint;

public interface ToolListener {
	void onToolChanged(Tool tool);
}
