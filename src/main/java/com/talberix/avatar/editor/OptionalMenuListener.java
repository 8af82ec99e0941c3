/*
 * Click handler built by HelpScreen that asks the platform host to start the pro purchase through
 * AppState.host.buyPro, and does nothing when no host is set.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;

final class OptionalMenuListener extends ClickListener {
    final HelpScreen owner;

    OptionalMenuListener(@SuppressWarnings("hiding") HelpScreen helpScreen) {
        owner = helpScreen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (AppState.host != null) {
            AppState.host.buyPro();
        }
    }
}
