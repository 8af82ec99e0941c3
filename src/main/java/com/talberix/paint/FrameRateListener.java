/*
 * Applies a new frame rate from the dropdown and, if playback is running, restarts it at that
 * rate. The restart follows the play button's steps: the canvas is stored if it is missing, and
 * each stored frame's texture is refreshed under the key frame_i. A looping animation is then
 * built only when at least two frames exist.
 */
package com.talberix.paint;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

final class FrameRateListener extends ChangeListener {
	final FrameEditor editor;
	final SelectBox selectBox;

	FrameRateListener(FrameEditor editor, SelectBox selectBox){
		this.editor = editor;
		this.selectBox = selectBox;
	}

	@Override
	public final void changed (ChangeEvent event, Actor actor) {
		// Every option is a numeric string, so parseInt succeeds; for example, "8" gives 8.
		editor.frameRate = Integer.parseInt(selectBox.getSelection());
		if(editor.canvas.isAnimating()) {
			editor.canvas.stopAnimation();
			if(editor.frames.size() < editor.frameCount) {
				editor.frames.add(editor.canvas.copyPixmap());
			}
			if(editor.frameCount >= 2) {
				Array<TextureRegion> textureList = new Array<TextureRegion>();
				TextureRegion frameRegion;
				Pixmap frame;
				int i = 0;
				Iterator iterator = editor.frames.iterator();
				while(iterator.hasNext()) {
					frame = (Pixmap) iterator.next();
					editor.textureCache.redraw("frame_" + i, frame);
					frameRegion = editor.textureCache.getOrCreate("frame_" + i, frame);
					textureList.add(frameRegion);
					i++;
				}
				// Each frame lasts 1/frameRate seconds, so 16 gives 0.0625 s.
				Animation animation = new Animation(1 / (float) editor.frameRate, textureList, Animation.LOOP);
				editor.canvas.playAnimation(animation);
			}
		}
	}
}
