/*
 * Forwards a click on the rate-and-buy dialog's buy button to the host's buyPro call, and does
 * nothing when AppState has no host.
 */
package com.talberix.avatar.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;

final class BuyProListener extends ClickListener {

    RateAndBuyDialog rateAndBuyDialog;


    BuyProListener(RateAndBuyDialog rateAndBuyDialog) {
        this.rateAndBuyDialog = rateAndBuyDialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (AppState.host != null) {
            AppState.host.buyPro();
        }
    }
}
