/*
 * Maps the order select box to the filter: index 0 sets order to "empty" and any other index sets
 * "asc". Page 0 is reloaded only when the value actually changes, so selecting the current option
 * again sends no request.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class OrderFilterListener extends ChangeListener {
    final GalleryScreen screen;
    final SelectBox box;

    OrderFilterListener(GalleryScreen screen, SelectBox box) {
        this.screen = screen;
        this.box = box;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        if(this.box.getSelectionIndex() == 0) {
            if(!this.screen.filter.order.equals("empty")) {
                this.screen.filter.order = "empty";
                this.screen.loadPage(0);
            }
        } else if(!this.screen.filter.order.equals("asc")) {
            this.screen.filter.order = "asc";
            this.screen.loadPage(0);
        }

    }
}
