/*
 * Advances the avatar list one page and rebuilds its grid, holding the page at the last one.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NextPageListener extends ClickListener {
    final AvatarListScreen screen;
    NextPageListener(@SuppressWarnings("hiding") AvatarListScreen avatarListScreen) { screen = avatarListScreen;}

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (screen.pageCount() == 0){
            return;//no next page
        }
        screen.page++;
        // With 12 files there are 2 pages, so from page 1 the increment to 2 is pulled back to 1.
        if (screen.page > screen.pageCount() - 1){
            screen.page = screen.pageCount() - 1;
        }
        screen.refreshGrid();
    }
}
