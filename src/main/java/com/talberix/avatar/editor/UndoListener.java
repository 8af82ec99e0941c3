/*
 * Asks the paint engine to undo when the undo toolbar button is clicked; RedoListener is its
 * counterpart.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class UndoListener extends ClickListener
{
    final EditorScreen editor;
    
    UndoListener(EditorScreen editor) {
        this.editor = editor;
    }
    
    public final void clicked(final InputEvent inputEvent, final float x, final float y) {
        this.editor.canvas.undo();
    }
}
