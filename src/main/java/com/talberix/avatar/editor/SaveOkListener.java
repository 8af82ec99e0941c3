/*
 * Handles the save dialog's confirm button: it clears the paint engine's canvas, then removes the
 * dialog window from the stage.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SaveOkListener extends ClickListener
{
    final Window window;
    final PartSaveListener parent;
    
    SaveOkListener(final PartSaveListener parent, final Window window) {
        this.parent = parent;
        this.window = window;
    }
    
    public final void clicked(final InputEvent inputEvent, final float x, final float y) {
        this.parent.editor.canvas.clear();
        this.window.remove();
    }
}
