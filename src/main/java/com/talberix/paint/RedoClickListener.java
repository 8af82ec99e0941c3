/*
 * Click handler for the redo button; each click calls redo on the editor's current canvas.
 */
package com.talberix.paint;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class RedoClickListener extends ClickListener {
	final FrameEditor editor;

	RedoClickListener(FrameEditor editor){
		this.editor = editor;
	}

	@Override
	public final void clicked (InputEvent event, float x, float y) {
		editor.canvas.redo();
	}
}
