/*
 * Hands the selected work's image file to the host's share call when the popup's share button is
 * clicked; nothing happens without a host.
 */
package com.talberix.avatar.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;

final class ShareListener extends ClickListener {

    WorkItemListener item;


    ShareListener(WorkItemListener workItemListener) {
        item = workItemListener;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (AppState.host != null) {
            AppState.host.share(item.file);
        }
    }
}
