/*
 * Click handler that switches the frame editor's canvas to the eyedropper tool, ignoring where the
 * click happened.
 */
package com.talberix.paint;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class EyedropperToolListener extends ClickListener {
    final FrameEditor owner;

    EyedropperToolListener(FrameEditor editor) {
        this.owner = editor;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        this.owner.canvas.setTool(Tool.EYEDROPPER);
    }
}
