/*
 * Maps the rank select box to the filter: index 0 sets rank to "empty" and any other index sets
 * "nrank". Page 0 is reloaded only when the value actually changes, so selecting the current
 * option again sends no request.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class RankFilterListener extends ChangeListener {
    final GalleryScreen screen;
    final SelectBox box;

    RankFilterListener(GalleryScreen screen, SelectBox box) {
        this.screen = screen;
        this.box = box;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        if(this.box.getSelectionIndex() == 0) {
            if(!this.screen.filter.rank.equals("empty")) {
                this.screen.filter.rank = "empty";
                this.screen.loadPage(0);
            }
        } else if(!this.screen.filter.rank.equals("nrank")) {
            this.screen.filter.rank = "nrank";
            this.screen.loadPage(0);
        }

    }
}
