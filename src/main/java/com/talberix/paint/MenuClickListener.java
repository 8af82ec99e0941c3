package com.talberix.paint;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class MenuClickListener extends ClickListener {
    final ImageBrowserScreen navigator;

    MenuClickListener(ImageBrowserScreen screen) {
        this.navigator = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Calls the game's goBack; the click position is ignored.
        Assets.game.goBack();
    }
}
