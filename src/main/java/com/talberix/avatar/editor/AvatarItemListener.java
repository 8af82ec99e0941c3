/*
 * Handles a click on one avatar tile by opening a popup window on the list screen's stage. The
 * window is handed to each button's listener so any of them can remove it. Edit and Back only
 * remove the window. Delete also gets this listener, which gives it the file and the screen.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;

final class AvatarItemListener extends ClickListener {
    final AvatarListScreen screen;
    /**
     * The avatar file behind the clicked tile, which DeleteAvatarListener deletes.
     */
    final FileHandle file;
    AvatarItemListener(@SuppressWarnings("hiding") AvatarListScreen avatarListScreen, FileHandle handle) {
        screen = avatarListScreen;
        file = handle;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Popup with Edit, Delete and Back for the clicked file; every click adds another window.
        Window window = new Window("option", screen.skin);
        TextButton editButton = new TextButton("Edit", screen.skin);
        editButton.addListener(
                new EditWindowCloseListener(this, window));
        TextButton deleteButton = new TextButton(
                AppState.strings.localize("DELETE"), screen.skin);
        deleteButton.addListener(
                new DeleteAvatarListener(this, window));
        TextButton cancelButton = new TextButton(
                AppState.strings.localize("BACK"), screen.skin);
        cancelButton.addListener(new  DeleteCancelListener(this, window));
        window.add(editButton).size(100, 30).expand().pad(10);
        window.add(deleteButton).size(100, 30).expand().pad(10);
        window.add(cancelButton).size(100, 30).expand().pad(10);
        float vw, vh;
        vw = screen.stage.getWidth();
        vh = screen.stage.getHeight();
        // Centred popup with a 20% margin left and right, starting at 30% height; on a 480x320
        // stage that is x 96, y 96, width 288, height 96.
        window.setBounds(0.2f*vw, 0.3f*vh, 0.6f*vw, 0.3f*vh);
        screen.stage.addActor(window);
    }
}
