/*
 * Passes the selected work's image file to the host's setAs call when the popup's set button is
 * clicked, and ignores the click if no host exists.
 */
package com.talberix.avatar.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;

final class SetListener extends ClickListener {

    WorkItemListener item;

    SetListener(WorkItemListener workItem) {
        item = workItem;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (AppState.host != null) {
            AppState.host.setAs(item.file);
        }
    }
}
