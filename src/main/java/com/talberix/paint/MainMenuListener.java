/*
 * Click handler built with the frame editor. Each click calls AvatarGame.rateApp, the same call
 * made by the options window's Like button.
 */
package com.talberix.paint;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AvatarGame;

final class MainMenuListener extends ClickListener {
    final FrameEditor owner;

    MainMenuListener(FrameEditor editor) {
        this.owner = editor;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        AvatarGame.rateApp();
    }
}
