/*
 * Click handler for the avatar list's Back button; it leaves the list by calling
 * AppState.game.goBack, whatever screen it was built with.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;

final class AvatarListBackListener extends ClickListener {
    final AvatarListScreen screen;
    AvatarListBackListener(@SuppressWarnings("hiding") AvatarListScreen avatarListScreen) { screen = avatarListScreen;}

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        AppState.game.goBack();
    }
}
