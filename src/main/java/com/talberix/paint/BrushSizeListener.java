/*
 * Maps the brush-size select box's choice to a canvas brush size. Entries 0 to 3 give sizes 1, 2,
 * 4 and 8, doubling with each step.
 */
package com.talberix.paint;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class BrushSizeListener extends ChangeListener {
    final FrameEditor owner;
    final SelectBox selectBox;

    BrushSizeListener(FrameEditor editor, SelectBox box) {
        this.owner = editor;
        this.selectBox = box;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // There is no default case, so any other index leaves the current brush size unchanged.
        switch (this.selectBox.getSelectionIndex()) {
            case 0:
                this.owner.canvas.setBrushSize(1);
                break;
            case 1:
                this.owner.canvas.setBrushSize(2);
                break;
            case 2:
                this.owner.canvas.setBrushSize(4);
                break;
            case 3:
                this.owner.canvas.setBrushSize(8);
        }

    }
}
