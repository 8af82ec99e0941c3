/*
 * Marker interface with no methods; PaintEngine only checks whether one is set.
 */
package com.talberix.avatar.editing;

public abstract interface PaintHook
{
}
