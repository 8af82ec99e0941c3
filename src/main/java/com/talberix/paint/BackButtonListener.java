/*
 * Click handler for the options window's Back button. Each click asks the shared game object in
 * Assets to go back, whatever the click position.
 */
package com.talberix.paint;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BackButtonListener extends ClickListener {
    final OptionsWindow window;

    BackButtonListener(OptionsWindow window) {
        this.window = window;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        Assets.game.goBack();
    }
}
