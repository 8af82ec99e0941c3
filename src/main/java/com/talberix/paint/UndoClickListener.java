/*
 * Click handler for the undo button; each click calls undo on the editor's current canvas.
 */
package com.talberix.paint;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class UndoClickListener extends ClickListener {
	final FrameEditor editor;

	UndoClickListener(FrameEditor editor){
		this.editor = editor;
	}

	@Override
	public final void clicked (InputEvent event, float x, float y) {
		editor.canvas.undo();
	}
}
