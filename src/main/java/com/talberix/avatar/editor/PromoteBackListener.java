/*
 * Back button handler for the promotion window built by PromoteListener; it removes that window
 * from the stage and leaves the main menu underneath unchanged.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PromoteBackListener extends ClickListener {
    @SuppressWarnings("unused")
    final PromoteListener parent;
    final Window window;

    PromoteBackListener(@SuppressWarnings("hiding") PromoteListener promoteListener,
            @SuppressWarnings("hiding") Window w) {
        parent = promoteListener;
        window = w;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        window.remove();
    }
}
