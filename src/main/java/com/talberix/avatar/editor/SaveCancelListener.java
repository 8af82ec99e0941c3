/*
 * Dismisses the save dialog by removing its window from the stage, leaving the canvas contents and
 * the chosen category as they were.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SaveCancelListener extends ClickListener
{
    final Window window;
    final PartSaveListener parent;
    
    SaveCancelListener(final PartSaveListener parent, final Window window) {
        this.parent = parent;
        this.window = window;
    }
    
    public final void clicked(final InputEvent inputEvent, final float x, final float y) {
        this.window.remove();
    }
}
