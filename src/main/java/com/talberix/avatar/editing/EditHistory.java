package com.talberix.avatar.editing;

import com.badlogic.gdx.graphics.Color;

import java.util.Stack;

/**
 * Keeps the undo and redo stack of ColorEventDispatcher steps along with the current brush size
 * and colour. A step's active flag marks it as undone. Undo activates the topmost inactive step,
 * and redo deactivates the active step just above it. Push first pops active steps off the top, so
 * a new edit drops any steps that could have been redone.
 */
public final class EditHistory {
	
	private Stack history;
	
	private int maxSize;
	private int brushSize;
	private Color color;
	
	public EditHistory() {
		history = new Stack();
		maxSize = 64;
		brushSize = 1;
		color = Color.RED;
	}
	
	public final Color getColor() {
		return color;
	}
	
	public final void setBrushSize(int size) {
		brushSize = size;
	}
	
	public final void setColor(Color col) {
		color = col;
	}
	
	/**
	 * The oldest entry is removed only when more than 64 remain before the new step is added, so
	 * the stack can reach 65 entries.
	 */
	public final void push(ColorEventDispatcher ced) {
		
		// clear future steps if any
		while (!history.isEmpty()) {
			ColorEventDispatcher peek = (ColorEventDispatcher) history.peek();
			if (peek.isActive()) 
				history.pop();
			else 
				break;
		}
		
		// remove extra steps
		if (history.size() > maxSize) 
			history.remove(0);
		
		// add new step
		history.push(ced);
	}
	
	public final int getBrushSize() {
		return brushSize;
	}
	
	public final ColorEventDispatcher redo() {
		if (!history.isEmpty()) {
			// find last valid step
		    int index = history.size() - 1;
		    for (; index >= 0; index--) {
		    	ColorEventDispatcher peek = (ColorEventDispatcher) history.get(index);
		    	if (!peek.isActive())
		    		break;
		    }
		    // redo the following step, if exists
		    int nextIndex = index + 1;
		    if (nextIndex >= 0 && nextIndex < history.size()) {
		    	ColorEventDispatcher next = (ColorEventDispatcher) history.get(nextIndex);
		    	next.setActive(false);
		    	return next;
		    }
		}
		return null;
	}
	
	public final ColorEventDispatcher undo() {
		if (!history.isEmpty()) {
			// find last valid step
		    int index = history.size() - 1;
		    for (; index >= 0; index--) {
		    	ColorEventDispatcher peek = (ColorEventDispatcher) history.get(index);
		    	if (!peek.isActive())
		    		break;
		    }
		    // undo the last step, if exists
		    if (index >= 0) {
		    	ColorEventDispatcher last = (ColorEventDispatcher) history.get(index);
		    	last.setActive(true);
		    	return last;
		    }
		}
		return null;
	}

}
