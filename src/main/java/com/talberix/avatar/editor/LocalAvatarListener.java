/*
 * Click handler for the main menu's local avatar button; each click creates a new WorkListScreen
 * and passes it to AppState.game.pushScreen.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;

final class LocalAvatarListener extends ClickListener {
    final MainMenuScreen screen;

    LocalAvatarListener(@SuppressWarnings("hiding") MainMenuScreen mainMenu) {
        screen = mainMenu;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        AppState.game.pushScreen(new WorkListScreen());
    }
}
