/*
 * Click handler that puts the frame editor's canvas into lighten mode, ignoring the click
 * position.
 */
package com.talberix.paint;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class LightenToolListener extends ClickListener {
    final FrameEditor owner;

    LightenToolListener(FrameEditor editor) {
        this.owner = editor;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        this.owner.canvas.setTool(Tool.LIGHTEN);
    }
}
