package com.talberix.paint;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AvatarGame;

final class LikeListener extends ClickListener {
    final OptionsWindow window;

    LikeListener(OptionsWindow window) {
        this.window = window;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Each click opens the store page to rate the app; the options window stays open.
        AvatarGame.rateApp();
    }
}
