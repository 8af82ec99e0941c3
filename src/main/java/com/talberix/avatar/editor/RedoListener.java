/*
 * Asks the paint engine to redo when the redo toolbar button is clicked.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class RedoListener extends ClickListener
{
    final EditorScreen editor;
    
    RedoListener(EditorScreen editor) {
        this.editor = editor;
    }
    
    public final void clicked(final InputEvent inputEvent, final float x, final float y) {
        this.editor.canvas.redo();
    }
}
