/*
 * Fades the given window out over one second and then removes it from its stage. The removal
 * happens only when the action sequence finishes on later frames, so the window stays visible
 * until then.
 */
package com.talberix.avatar.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CloseWindowListener extends ClickListener {
final WorkItemListener owner;
final Window window;

CloseWindowListener (WorkItemListener owner, Window window) {
	this.owner = owner;
	this.window = window;
}

public final void clicked(InputEvent event, float x, float y) {
	window.addAction(Actions.sequence(Actions.fadeOut(1), Actions.removeActor()));
}
}
