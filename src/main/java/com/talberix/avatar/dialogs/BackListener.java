/*
 * Handles the rate-and-buy dialog's back button by fading that dialog's window out over 0.4
 * seconds and then taking it off the stage.
 */
package com.talberix.avatar.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BackListener extends ClickListener {

    RateAndBuyDialog rateAndBuyDialog;


    BackListener(RateAndBuyDialog rateAndBuyDialog) {
        this.rateAndBuyDialog = rateAndBuyDialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Window window = rateAndBuyDialog.window;
        // Removal runs after the fade, so the window stays visible while it fades.
        window.addAction(Actions.sequence(Actions.fadeOut(0.4f), Actions.removeActor()));
    }
}
