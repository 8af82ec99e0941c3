/*
 * Maps the owner select box to the filter: index 0 sets owner to "empty" and any other index sets
 * it to the device id from the server API. A request for page 0 is sent only when the owner value
 * changes, so reselecting the current option does nothing.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import com.talberix.avatar.AppState;

final class OwnerFilterListener extends ChangeListener {
    final GalleryScreen screen;
    final SelectBox box;

    OwnerFilterListener(GalleryScreen screen, SelectBox box) {
        this.screen = screen;
        this.box = box;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        if(this.box.getSelectionIndex() == 0) {
            if(!this.screen.filter.owner.equals("empty")) {
                this.screen.filter.owner = "empty";
                this.screen.loadPage(0);
            }
        } else {
            String userId = AppState.serverApi.getDeviceId();
            if(!this.screen.filter.owner.equals(userId)) {
                this.screen.filter.owner = userId;
                this.screen.loadPage(0);
            }
        }

    }
}
