/*
 * Click handler for the main menu's new avatar button; each click creates a fresh
 * AvatarEditorScreen, replacing whatever AppState.game.editorScreen held, and pushes it.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;

final class NewAvatarListener extends ClickListener {
    final MainMenuScreen screen;

    NewAvatarListener(@SuppressWarnings("hiding") MainMenuScreen mainMenu) {
        screen = mainMenu;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // The same new editor instance is stored in editorScreen and shown.
        AppState.game.editorScreen = new AvatarEditorScreen();
        AppState.game.pushScreen(AppState.game.editorScreen);
    }
}
