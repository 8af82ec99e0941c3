/*
 * Handles a click on a help screen control by calling the platform host's rate action.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.talberix.avatar.AppState;

final class HelpListener extends ClickListener
{
    final HelpScreen owner;
    
    HelpListener(HelpScreen screen) {
        this.owner = screen;
    }
    
    public final void clicked(final InputEvent inputEvent, final float x, final float y) {
        // The host may be absent, and then a click does nothing.
        if (AppState.host != null) {
            AppState.host.rate();
        }
    }
}
