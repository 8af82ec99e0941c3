/*
 * Starts looping playback of all stored frames on the canvas. After the live canvas is stored,
 * each frame's texture is refreshed in the shared cache and collected in list order, at
 * 1/frameRate seconds per frame.
 */
package com.talberix.paint;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

final class PlayClickListener extends ClickListener {
	final FrameEditor editor;

	PlayClickListener(FrameEditor editor){
		this.editor = editor;
	}
	
	@Override
	public final void clicked (InputEvent event, float x, float y) {
		Gdx.app.log("play", "frames.size()=" + editor.frames.size() + " frameLength=" + editor.frameCount);
		// Live canvas is stored if missing, or else drawn onto its stored frame, so it is part of
		// the animation.
		if(editor.frames.size() < editor.frameCount) {
			editor.frames.add(editor.canvas.copyPixmap());
		} else {
			((Pixmap) editor.frames.get(editor.currentFrame)).drawPixmap(editor.canvas.pixmap, 0, 0);
		}
		// With only one frame nothing plays, though the canvas was still stored above.
		if(editor.frameCount >= 2) {
			Array<TextureRegion> textureList = new Array<TextureRegion>();
			TextureRegion frameRegion;
			Pixmap frame;
			int i = 0;
			Iterator iterator = editor.frames.iterator();
			while(iterator.hasNext()) {
				frame = (Pixmap) iterator.next();
				// Keys frame_0, frame_1 and so on follow list order, so the animation plays the
				// frames in slot order.
				editor.textureCache.redraw("frame_" + i, frame);
				frameRegion = editor.textureCache.getOrCreate("frame_" + i, frame);
				textureList.add(frameRegion);
				i++;
			}
			// For example, a frameRate of 5 gives 0.2 s per frame, so 3 frames loop every 0.6 s.
			Animation animation = new Animation(1 / (float) editor.frameRate, textureList, Animation.LOOP);
			editor.canvas.playAnimation(animation);
		}
	}
}
