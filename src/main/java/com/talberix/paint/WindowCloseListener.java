/*
 * Click handler given an editor and a window. Each click removes that window from its parent
 * actor, taking it off screen without disposing anything.
 */
package com.talberix.paint;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class WindowCloseListener extends ClickListener {
    final FrameEditor owner;
    final Window window;

    WindowCloseListener(FrameEditor editor, Window window) {
        this.owner = editor;
        this.window = window;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        this.window.remove();
    }
}
