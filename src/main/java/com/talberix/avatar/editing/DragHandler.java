/*
 * Moves a picker handle vertically with the pointer and turns its position into that handle's
 * channel value.
 */
package com.talberix.avatar.editing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

final class DragHandler extends DragListener {

	/**
	 * Where inside the handle the drag began, in the handle's local y. It keeps that point under
	 * the pointer so the handle doesn't jump.
	 */
	private float grabOffset = 0.0f;
	final ColorPickerWindow picker;

	DragHandler(final ColorPickerWindow colorPickerWindow) {
		this.picker = colorPickerWindow;
	}

	@Override
	public final void drag(final InputEvent event, final float x, final float y, final int pointer) {
		Actor actor = event.getListenerActor();
		// y is local to the handle, so y minus the grab point is how far the pointer has moved
		// since the last event.
		float newY = actor.getY() + (y - grabOffset);
		float minY = this.picker.sliderTable.getY() - actor.getHeight() / 2;
		float maxY = this.picker.sliderTable.getY() + this.picker.sliderTable.getHeight() - actor.getHeight() / 2;
		Gdx.app.log("drag", "miny=" + minY+"maxy="+maxY+"newy="+newY);
		if (newY < minY) {
			newY = minY;
		}
		else if (newY > maxY) {
			newY = maxY;
		}
		actor.setY(newY);
		// Maps the clamped position linearly to 0..1. With minY 20 and maxY 120, a newY of 70
		// gives 0.5. Both limits subtract half the handle height, so the handle's centre runs from
		// the strip's bottom to its top.
		float scale = (newY - minY) / (maxY - minY);
		if (actor.getName().equals("red")) {
			this.picker.red = scale;
			Gdx.app.log("drag", "r="+this.picker.red);
		}
		else if (actor.getName().equals("green")) {
			this.picker.green = scale;
			Gdx.app.log("drag", "g="+this.picker.green);
		}
		else if (actor.getName().equals("blue")) {
			this.picker.blue = scale;
			Gdx.app.log("drag", "b="+this.picker.blue);
		}
		this.picker.updateColor();
	}

	@Override
	public final void dragStart(final InputEvent event, final float x, final float y, final int pointer) {
		this.grabOffset = y;
	}
}
