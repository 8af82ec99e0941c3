/*
 * Forwards a click on the rate-and-buy dialog's rate button to the host's rate call; with no host
 * set in AppState the click has no effect.
 */
package com.talberix.avatar.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;

final class RateListener extends ClickListener {

    RateAndBuyDialog rateAndBuyDialog;


    RateListener(RateAndBuyDialog rateAndBuyDialog) {
        this.rateAndBuyDialog = rateAndBuyDialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (AppState.host != null) {
            AppState.host.rate();
        }
    }
}
