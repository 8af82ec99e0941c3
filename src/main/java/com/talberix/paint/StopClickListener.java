/*
 * Pause button handler; each click calls stopAnimation on the canvas whether or not playback is
 * running.
 */
package com.talberix.paint;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class StopClickListener extends ClickListener {
	final FrameEditor editor;

	StopClickListener(FrameEditor editor){
		this.editor = editor;
	}

	@Override
	public final void clicked (InputEvent event, float x, float y) {
		editor.canvas.stopAnimation();
	}
}
