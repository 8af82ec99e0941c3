/*
 * Back button handler in an avatar's popup; it only removes the popup window from the stage and
 * leaves the file and the grid as they are.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DeleteCancelListener extends ClickListener {
    final AvatarItemListener parent;
    final Window window;
    DeleteCancelListener(@SuppressWarnings("hiding") AvatarItemListener avatarItemListener,
            @SuppressWarnings("hiding") Window w) {
        parent = avatarItemListener;
        window = w;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        window.remove();
    }
}
