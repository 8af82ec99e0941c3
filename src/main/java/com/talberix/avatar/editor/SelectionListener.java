package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Interface for responding to an item being selected by dragging
 */
public interface SelectionListener {
	/**
	 * Receives the actor the listener is attached to, not the touched child.
	 */
	public void onSelect(Actor actor);
}
