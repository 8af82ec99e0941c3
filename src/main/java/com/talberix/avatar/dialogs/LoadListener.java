/*
 * Loads a saved work when the load button of a work item's popup is clicked. It reads the .mod
 * file named after the item's image and hands its text to the game. It then fades out both the
 * work list and the popup and disposes the list's thumbnail textures.
 */
package com.talberix.avatar.dialogs;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;

final class LoadListener extends ClickListener {

    WorkItemListener item;

    Window window;


    LoadListener(WorkItemListener workItem, Window window) {
        item = workItem;
        this.window = window;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (AppState.workStore != null) {
            // For a thumbnail named cat.png this reads cat.mod.
            String loadName = item.file.nameWithoutExtension() + ".mod";
            String modelText = AppState.workStore.readModFile(loadName);
            // A null read leaves both windows open and the textures untouched.
            if (modelText != null) {
                AppState.game.loadWork(modelText);
                item.list.window.addAction(Actions.sequence(Actions.fadeOut(0.4f), Actions.removeActor()));
                window.addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.removeActor()));
                for (Texture t : item.list.textures) {
                    t.dispose();
                }
                item.list.textures.clear();
            }
        }
    }
}
