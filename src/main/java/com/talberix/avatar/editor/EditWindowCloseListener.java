/*
 * Handler for the Edit button in an avatar's popup; a click only removes the popup window, opens
 * no editor and leaves the file untouched.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class EditWindowCloseListener extends ClickListener {
    final AvatarItemListener parent;
    final Window window;

    EditWindowCloseListener(@SuppressWarnings("hiding") AvatarItemListener avatarItemListener,
            @SuppressWarnings("hiding") Window w) {
        parent = avatarItemListener;
        window = w;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        window.remove();
    }
}
