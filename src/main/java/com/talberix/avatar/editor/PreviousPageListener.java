/*
 * Moves the avatar list back one page, stopping at page 0, and rebuilds the grid; a click on page
 * 0 still re-reads the directory and redraws.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PreviousPageListener extends ClickListener {
    final AvatarListScreen screen;
    PreviousPageListener(@SuppressWarnings("hiding") AvatarListScreen avatarListScreen) { screen = avatarListScreen;}

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        screen.page--;
        if (screen.page < 0){
            screen.page = 0;
        }
        screen.refreshGrid();
    }
}
