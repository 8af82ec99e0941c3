/*
 * Advances the image browser by one page, clamps the index to the last page, pageCount() - 1, and
 * rebuilds the view.
 */
package com.talberix.paint;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NextPageListener extends ClickListener {
    final ImageBrowserScreen navigator;

    NextPageListener(ImageBrowserScreen screen) {
        this.navigator = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        navigator.page++;
        if (navigator.page > navigator.pageCount() - 1) {
            navigator.page = navigator.pageCount() - 1;
        }

        // populate runs even when the clamp kept the page unchanged.
        navigator.populate();
    }
}
