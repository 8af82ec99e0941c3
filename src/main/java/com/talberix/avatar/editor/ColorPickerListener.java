/*
 * Opens a new color picker window on the editor's stage each time the color swatch button is
 * clicked. The picker's choice then comes back through ColorChangeListener.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.talberix.avatar.AppState;
import com.talberix.avatar.editing.ColorPicker;

final class ColorPickerListener extends ClickListener
{
    final EditorScreen editor;
    
    ColorPickerListener(EditorScreen editor) {
        this.editor = editor;
    }
    
    public final void clicked(final InputEvent inputEvent, final float x, final float y) {
        final ColorPicker colorPicker = EditorScreen.createColorPicker(this.editor, AppState.skin);
        this.editor.stage.addActor(colorPicker.getWindow());
    }
}
