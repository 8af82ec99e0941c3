/*
 * Delete button handler in an avatar's popup: it removes the avatar file, rebuilds the list grid,
 * then closes the popup.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DeleteAvatarListener extends ClickListener {
    final AvatarItemListener parent;
    final Window window;
    DeleteAvatarListener(@SuppressWarnings("hiding") AvatarItemListener avatarItemListener,
            @SuppressWarnings("hiding") Window w) {
        parent = avatarItemListener;
        window = w;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        parent.file.delete();
        // Runs after the delete because refreshGrid re-lists the directory, so the deleted file
        // drops out of the grid.
        parent.screen.refreshGrid();
        window.remove();
    }
}
