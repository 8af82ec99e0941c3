/*
 * Sets the paint engine's category from the part-type drop-down in the save dialog, reaching the
 * editor through the parent PartSaveListener.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import com.talberix.avatar.model.PartType;

final class PartTypeListener extends ChangeListener
{
    final SelectBox typeBox;
    final PartSaveListener parent;
    
    PartTypeListener(final PartSaveListener parent, final SelectBox typeBox) {
        this.parent = parent;
        this.typeBox = typeBox;
    }
    
    public final void changed(final ChangeEvent changeEvent, final Actor actor) {
        // Relies on the box listing types in PartType declaration order, so selection index 0
        // picks the first enum constant.
        this.parent.editor.canvas.setCategory(PartType.values()[this.typeBox.getSelectionIndex()]);
    }
}
