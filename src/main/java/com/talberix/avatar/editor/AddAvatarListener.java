/*
 * Replaces the current screen with a new EditorScreen when the list's Add button is clicked, then
 * disposes the screen it replaced.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;

final class AddAvatarListener extends ClickListener {
    final AvatarListScreen screen;
    AddAvatarListener(@SuppressWarnings("hiding") AvatarListScreen avatarListScreen) { screen = avatarListScreen;}

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Read before setScreen, because afterwards getScreen returns the editor instead of the
        // list.
        Screen oldScreen = AppState.game.getScreen();
         AppState.game.setScreen(new EditorScreen());
        oldScreen.dispose();
    }
}
