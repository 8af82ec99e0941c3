/*
 * Click listener attached to the options window's Publish button. It holds a reference to that
 * window.
 */
package com.talberix.paint;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PublishListener extends ClickListener {
    final OptionsWindow window;

    PublishListener(OptionsWindow window) {
        this.window = window;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
    }
}
