/*
 * Handles the add-frame button. While fewer than maxFrames frames exist, it stores a copy of the
 * canvas as a new frame at the end of the list. It then turns the slot being left green and makes
 * the new last slot current and red.
 */
package com.talberix.paint;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class AddFrameListener extends ClickListener {
	final FrameEditor editor;

	AddFrameListener(FrameEditor editor){
		this.editor = editor;
	}

	@Override
	public final void clicked (InputEvent event, float x, float y) {
		if(editor.frameCount < editor.maxFrames) {
			// Edits to a frame already stored are drawn onto it before the copy is added.
			if(editor.frames.size() == editor.frameCount) {
				((Pixmap) editor.frames.get(editor.currentFrame)).drawPixmap(editor.canvas.pixmap, 0, 0);
			}
			editor.frames.add(editor.canvas.copyPixmap());
			
			editor.frameTable.findActor("frame_" + editor.currentFrame).setColor(Color.GREEN);
			editor.frameCount++;
			// The new frame is always last. For example, frameCount rising to 3 makes currentFrame
			// 2.
			editor.currentFrame = editor.frameCount - 1;
			editor.frameTable.findActor("frame_" + editor.currentFrame).setColor(Color.RED);
		
		}
		
	}
}
