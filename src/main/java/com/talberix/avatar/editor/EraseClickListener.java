/*
 * Selects the erase tool on the editor's paint engine when its toolbar button is clicked, so later
 * pixel touches apply that tool.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.talberix.avatar.editing.Tool;

final class EraseClickListener extends ClickListener
{
    final EditorScreen editor;
    
    EraseClickListener(EditorScreen editor) {
        this.editor = editor;
    }
    
    public final void clicked(final InputEvent inputEvent, final float x, final float y) {
        this.editor.canvas.setTool(Tool.ERASE);
    }
}
