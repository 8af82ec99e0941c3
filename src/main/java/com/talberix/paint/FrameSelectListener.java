/*
 * Switches editing to the clicked frame slot. It saves unsaved canvas edits into the frame being
 * left and recolours the old slot green and the new one red. It then hands the chosen stored
 * pixmap to the canvas.
 */
package com.talberix.paint;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class FrameSelectListener extends ClickListener {
	final FrameEditor editor;
	final Image image;

	FrameSelectListener(FrameEditor editor, Image image){
		this.editor = editor;
		this.image = image;
	}

	@Override
	public final void clicked (InputEvent event, float x, float y) {
		
		String name = image.getName();
		// The index comes from the image name; for example, frame_7 gives 7.
		int frameIndex = Integer.parseInt(name.substring(name.lastIndexOf("_") + 1));
		
		// Clicks on unused slots beyond frameCount, or on the current slot, do nothing.
		if(frameIndex < editor.frameCount && frameIndex != editor.currentFrame) {
			// Storing the canvas first brings frames.size() up to frameCount, so both get calls
			// below find an entry.
			if(editor.frames.size() < editor.frameCount) {
				editor.frames.add(editor.canvas.copyPixmap());
			}
			editor.frameTable.findActor("frame_" + editor.currentFrame).setColor(Color.GREEN);
			if(editor.canvas.isDirty()) {
				Pixmap currentFrame = (Pixmap) editor.frames.get(editor.currentFrame);
				currentFrame.drawPixmap(editor.canvas.pixmap, 0, 0);
				editor.canvas.clearDirty();
			}
			editor.currentFrame = frameIndex;
			image.setColor(Color.RED);
			
			editor.canvas.setPixmap((Pixmap) editor.frames.get(editor.currentFrame));
		}
	}
}
