/*
 * Highlights the toolbar button of the active tool. On each tool change, all six buttons lose
 * their actions and are reset to white. A new endless flashing action is then added to the
 * selected button alone, so at most one button flashes at a time.
 */
package com.talberix.paint;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.color;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

final class ToolStateListener implements ToolListener {
	final FrameEditor editor;
	final Button bucketButton;
	final Button eyedropperButton;
	final Button darkenButton;
	final Button lightenButton;
	final Button eraseButton;
	final Button drawButton;

	ToolStateListener(FrameEditor editor, Button bucketButton, Button eyedropperButton, 
			Button darkenButton, Button lightenButton, Button eraseButton, Button drawButton){
		this.editor = editor;
		this.bucketButton = bucketButton;
		this.eyedropperButton = eyedropperButton;
		this.darkenButton = darkenButton;
		this.lightenButton = lightenButton;
		this.eraseButton = eraseButton;
		this.drawButton = drawButton;
	}

	@Override
	public final void onToolChanged(Tool selectedTool) {
		// Clearing actions first stops the previous button's flashing, which would otherwise run
		// forever.
		bucketButton.clearActions();
		eyedropperButton.clearActions();
		darkenButton.clearActions();
		lightenButton.clearActions();
		eraseButton.clearActions();
		drawButton.clearActions();

		// Resetting to white undoes any tint a cleared action left mid-fade.
		bucketButton.setColor(Color.WHITE);
		eyedropperButton.setColor(Color.WHITE);
		darkenButton.setColor(Color.WHITE);
		lightenButton.setColor(Color.WHITE);
		eraseButton.setColor(Color.WHITE);
		drawButton.setColor(Color.WHITE);


		// One cycle lasts 3 s: a fade to green and back (1 s), a 0.5 s pause, a fade to red and
		// back (1 s), and another 0.5 s pause.
		RepeatAction action = forever(sequence(
				color(Color.GREEN, 0.5f),
				color(Color.WHITE, 0.5f),
				delay(0.5f),
				color(Color.RED, 0.5f),
				color(Color.WHITE, 0.5f),
				delay(0.5f)
				));

		// A fresh action is built on every call, so no action instance is shared between buttons.
		switch(selectedTool){
		case BUCKET:
			bucketButton.addAction(action);
			break;

		case DRAW:
			drawButton.addAction(action);
			break;

		case ERASE:
			eraseButton.addAction(action);
			break;

		case DARKEN:
			darkenButton.addAction(action);
			break;

		case LIGHTEN:
			lightenButton.addAction(action);
			break;

		case EYEDROPPER:
			eyedropperButton.addAction(action);
			break;
		}
	}
}
