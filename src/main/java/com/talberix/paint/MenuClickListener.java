/*
 * Click handler for the image browser screen. Each click asks the shared game object in Assets to
 * go back.
 */
package com.talberix.paint;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MenuClickListener extends ClickListener {
    final ImageBrowserScreen navigator;

    MenuClickListener(ImageBrowserScreen screen) {
        this.navigator = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Assets.game.goBack();
    }
}
