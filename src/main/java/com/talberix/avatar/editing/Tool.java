/*
 * Lists the editing modes PaintEngine.applyTool switches on; HAND changes no pixels.
 */
package com.talberix.avatar.editing;

public enum Tool
{
  DRAW, ERASE, DARKEN, LIGHTEN, EYEDROPPER, BUCKET, HAND;
}
