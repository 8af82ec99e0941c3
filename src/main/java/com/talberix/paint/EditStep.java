/*
 * Groups the pixel changes of one editing step so they can be replayed onto a Pixmap or reverted.
 * Callers add ColorPixel entries one at a time. applyAll draws each entry's new colour from first
 * to last, and undoAll draws the old colours from last to first.
 */
package com.talberix.paint;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

/**
 * Records ColorPixel edits in insertion order; the backtrack flag is only stored and logged here.
 */
public final class EditStep
{
	/**
	 * Raw list that must hold only ColorPixel objects, because applyAll, undoAll and log cast
	 * every element to that type.
	 */
	private ArrayList items;
	private boolean backtrack;
	
	public EditStep()
	{
		this.items = new ArrayList();
		this.backtrack = false;
	}
	
	public final void applyAll(Pixmap toBeEdited)
	{
		ColorPixel pixel;
		Iterator it = this.items.iterator();
		while(it.hasNext())
		{
			pixel = (ColorPixel) it.next();
			pixel.drawNewColor(toBeEdited);
		}
	}

	/**
	 * Duplicates are kept, and every entry is redrawn by both applyAll and undoAll.
	 */
	public final void add(ColorPixel colorP)
	{
		this.items.add(colorP);
	}
	
	public final void setBacktrack(boolean backtrack)
	{
		this.backtrack = backtrack;
	}
	
	public final boolean isEmpty()
	{
		// A step counts as empty only when no pixel was added; the backtrack flag plays no part.
		return (this.items.size()==0);
	}
	
	/**
	 * Restores old colors walking backward, the reverse of the order applyAll uses, so a pixel
	 * recorded twice ends at its oldest color.
	 */
	public final void undoAll(Pixmap toBeEdited)
	{	
		ColorPixel pixel;
		ListIterator it = this.items.listIterator(this.items.size());
		while(it.hasPrevious())
		{
			pixel = (ColorPixel) it.previous();
			pixel.drawOldColor(toBeEdited);
		}
	}

	public final boolean isBacktrack()
	{
		return backtrack;
	}
	
	public final void log()
	{
		ColorPixel pixel;
		Iterator it = this.items.iterator();
		while(it.hasNext())
		{
			pixel = (ColorPixel) it.next();
			// One log line per pixel, using its toString, and a final line for the flag.
			Gdx.app.log("Edit", pixel.toString());
		}
		Gdx.app.log("Edit", "backtrack="+backtrack);
	}
}
