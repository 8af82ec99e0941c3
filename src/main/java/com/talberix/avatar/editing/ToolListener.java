/*
 * Callback that PaintEngine.setTool invokes with the new tool after each change.
 */
package com.talberix.avatar.editing;

public abstract interface ToolListener
{
  public abstract void onToolChanged(Tool tool);
}
