/*
 * Receives the color chosen in a color picker and applies it to both the paint engine and the
 * toolbar swatch, keeping the two in step.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.graphics.Color;

import com.talberix.avatar.editing.ColorSelectionListener;

final class ColorChangeListener implements ColorSelectionListener
{
    final EditorScreen editor;
    
    ColorChangeListener(EditorScreen editor) {
        this.editor = editor;
    }
    
    public final void onColorSelected(final Color color) {
        this.editor.canvas.setColor(color);
        this.editor.colorPreview.setColor(color);
    }
}
