/*
 * Moves the image browser back one page, stops at page 0, and always repopulates the view.
 */
package com.talberix.paint;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PrevPageListener extends ClickListener {
    final ImageBrowserScreen navigator;

    PrevPageListener(ImageBrowserScreen screen) {
        this.navigator = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        navigator.page--;
        if (navigator.page < 0) {
            navigator.page = 0;
        }

        navigator.populate();
    }
}
