/*
 * Click handler for the main menu's about button that opens a fresh HelpScreen through
 * AppState.game.pushScreen, building a new instance on every click.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;

final class AboutListener extends ClickListener {
    final MainMenuScreen screen;

    AboutListener(@SuppressWarnings("hiding") MainMenuScreen mainMenu) {
        screen = mainMenu;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        AppState.game.pushScreen(new HelpScreen());
    }
}
