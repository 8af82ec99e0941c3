/*
 * Deletes the current frame when more than one exists. The live canvas is stored first, then the
 * current stored pixmap is removed and disposed, and the highest used slot is greyed. Finally the
 * canvas switches to the frame now at the current index.
 */
package com.talberix.paint;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class RemoveFrameListener extends ClickListener {
	final FrameEditor editor;

	RemoveFrameListener(FrameEditor editor){
		this.editor = editor;
	}

	@Override
	public final void clicked (InputEvent event, float x, float y) {
		if(editor.frameCount > 1) {
			if(editor.frames.size() < editor.frameCount) {
				editor.frames.add(editor.canvas.copyPixmap());
			}
			Pixmap pixmap = (Pixmap) editor.frames.remove(editor.currentFrame);
			pixmap.dispose();
			
			editor.frameCount--;
			editor.frameTable.findActor("frame_" + editor.frameCount).setColor(Color.LIGHT_GRAY);
			
			// Removing the last frame moves the selection back one; for example, count 3 with
			// current 2 becomes count 2 with current 1. Otherwise the index stays red and shows
			// the next frame.
			if(editor.currentFrame == editor.frameCount) {
				editor.currentFrame--;
				editor.frameTable.findActor("frame_" + editor.currentFrame).setColor(Color.RED);
				
			}
			
			editor.canvas.setPixmap((Pixmap) editor.frames.get(editor.currentFrame));
		}
	}
}
