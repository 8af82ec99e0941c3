/*
 * Click handler for the back button; each click calls goBack on the game object held in Assets.
 */
package com.talberix.paint;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BackClickListener extends ClickListener {
	final FrameEditor editor;

	BackClickListener(FrameEditor editor){
		this.editor = editor;
	}

	@Override
	public final void clicked (InputEvent event, float x, float y) {
		Assets.game.goBack();
	}
	
}
