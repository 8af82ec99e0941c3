/*
 * Handler for the first learn-more button in the promotion window: it closes the window, then asks
 * the host to show the first promotion's details when AppState.host is set.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;

final class PromoteLearnMoreListener extends ClickListener {
    @SuppressWarnings("unused")
    final PromoteListener parent;
    final Window window;
    PromoteLearnMoreListener(@SuppressWarnings("hiding") PromoteListener promoteListener,
    @SuppressWarnings("hiding") Window w) {
        parent = promoteListener;
        window = w;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        window.remove();
        // Without a host, the click only closes the window.
        if (AppState.host != null) {
            AppState.host.showPromoteInfo();
        }
    }
}
