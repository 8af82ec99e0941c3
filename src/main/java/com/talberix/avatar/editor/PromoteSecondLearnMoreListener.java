/*
 * Handler for the second learn-more button in the promotion window: it closes the window, then
 * calls showPromoteSecondInfo on AppState.host when a host is set.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;

final class PromoteSecondLearnMoreListener extends ClickListener {
    @SuppressWarnings("unused")
    final PromoteListener parent;
    final Window window;
    PromoteSecondLearnMoreListener(@SuppressWarnings("hiding") PromoteListener promoteListener,
    @SuppressWarnings("hiding") Window w) {
        parent = promoteListener;
        window = w;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // The window is removed before the host call, so it closes even when there is no host.
        window.remove();
        if (AppState.host != null) {
            AppState.host.showPromoteSecondInfo();
        }
    }
}
