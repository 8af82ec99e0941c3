/*
 * Maps the brush-size drop-down's selected row to a brush width on the editor's paint engine
 * whenever the selection changes.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class BrushSizeListener extends ChangeListener
{
    final SelectBox sizeBox;
    final EditorScreen editor;
    
    BrushSizeListener(EditorScreen editor, final SelectBox sizeBox) {
        this.editor = editor;
        this.sizeBox = sizeBox;
    }
    
    public final void changed(final ChangeEvent changeEvent, final Actor actor) {
        // The index follows the order of the box's labels "1", "2", "4", "8", so index 2 gives
        // size 4; any index outside 0 to 3 leaves the brush size as it was.
        switch (this.sizeBox.getSelectionIndex()) {
            case 0: {
                this.editor.canvas.setBrushSize(1);
                break;
            }
            case 1: {
                this.editor.canvas.setBrushSize(2);
                break;
            }
            case 2: {
                this.editor.canvas.setBrushSize(4);
                break;
            }
            case 3: {
                this.editor.canvas.setBrushSize(8);
                break;
            }
        }
    }
}
