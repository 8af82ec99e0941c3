/*
 * Handles a click on the editor's localized back button by asking the shared game object to leave
 * the current screen.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.talberix.avatar.AppState;

/**
 * Goes back through AppState.game. This screen is not disposed here.
 */
final class BackListener extends ClickListener
{
    final EditorScreen editor;
    
    BackListener(EditorScreen editor) {
        this.editor = editor;
    }
    
    public final void clicked(final InputEvent inputEvent, final float x, final float y) {
        AppState.game.goBack();
    }
}
