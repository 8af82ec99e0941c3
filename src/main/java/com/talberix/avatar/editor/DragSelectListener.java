/*
 * Lets the user select actors by tapping them or by pressing and sliding across them. A press or
 * drag sets a dragging flag, and a release clears it. While the flag is set, each actor the
 * pointer enters is reported to the SelectionListener. A plain click reports its own actor.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class DragSelectListener extends ClickListener {
	/**
	 * Static, so every instance shares this flag: a press on one actor makes entering any other
	 * listening actor select it.
	 */
	private static boolean dragging = false; 

	private SelectionListener selectionListener;
	
	public DragSelectListener(SelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		selectionListener.onSelect(event.getListenerActor());
	}
	
	@Override
	public final void enter(InputEvent event, float x, float y, final int pointer, Actor fromActor) {
		if (dragging) { selectionListener.onSelect(event.getListenerActor()); }
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if (!dragging) {dragging = true;}
		// Returning true claims the touch, so this listener also receives the later drag and
		// release events.
		return true;
	}

	@Override
	public final void touchDragged(InputEvent event, float x, float y, int pointer) {
		if (!dragging) {dragging = true;}
	}
	
	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		dragging = false;
	}
}
