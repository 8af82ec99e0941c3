/*
 * Closes an item's popup window: a click fades the window out over one second and then removes it
 * from the stage. The stored item is not read by the click.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CloseWindowListener extends ClickListener {
    final FileItemListener item;
    final Window window;

    CloseWindowListener(FileItemListener item, Window window) {
        this.item = item;
        this.window = window;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        window.addAction(Actions.sequence(Actions.fadeOut(1),
                Actions.removeActor()));
    }
}
