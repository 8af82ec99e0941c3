/*
 * Opens a popup for one thumbnail of the work list when that thumbnail is clicked. The popup
 * offers set, share and load actions, each through its own listener that reads this object's file
 * and list fields, plus a close button. A new window is built on each click and given exactly the
 * work list window's bounds. Loading is offered only if the work store can read a .mod file named
 * like the image.
 */
package com.talberix.avatar.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;

final class WorkItemListener extends ClickListener {
    /**
     * Read by SetListener, ShareListener and LoadListener; list also supplies the bounds for the
     * popup.
     */
    WorkListDialog list;
    FileHandle file;
    Skin skin;
    Stage stage;


    WorkItemListener(WorkListDialog workListDialog, FileHandle file, Skin skin, Stage stage) {
        list = workListDialog;
        this.file = file;
        this.skin = skin;
        this.stage = stage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Gdx.app.log("work list", "clicked:" + file.nameWithoutExtension());
        Window window = new Window(AppState.strings.localize("SETAS"), skin);

        Label setInfo = new Label(AppState.strings.localize("SETINFO"), skin);
        setInfo.setWrap(true);

        TextButton setBut = new TextButton(AppState.strings.localize("SET"), skin);
        setBut.addListener(new SetListener(this));

        Label shareInfo = new Label(AppState.strings.localize("SHAREINFO"), skin);
        shareInfo.setWrap(true);

        TextButton shareBut = new TextButton(AppState.strings.localize("SHARE"), skin);
        shareBut.addListener(new ShareListener(this));

        // The .mod text is read here only to decide whether loading is possible; LoadListener
        // reads it again when its button is clicked.
        String modelText=null;
        if (AppState.workStore != null) {
            String loadName = file.nameWithoutExtension() + ".mod";
            Gdx.app.log("worklist", "load " + loadName);
            modelText = AppState.workStore.readModFile(loadName);
        }
        Label loadInfo = new Label(AppState.strings.localize("LOAD_INFO"), skin);
        loadInfo.setWrap(true);

        TextButton loadBut = new TextButton(AppState.strings.localize("LOAD"), skin);
        loadBut.addListener(new LoadListener(this, window));

        // without a saved .mod file the work cannot be loaded again
        if (modelText == null) {
            loadInfo.setText(AppState.strings.localize("LOAD_NOT_INFO"));
            // The disabled button stays visible but can no longer be clicked.
            loadBut.setTouchable(Touchable.disabled);
        }

        TextButton closeBut = new TextButton(AppState.strings.localize("BACK"), skin);
        closeBut.addListener(new CloseWindowListener(this, window));


        window.add(setInfo).width(240).pad(5);
        window.add(setBut).width(60).pad(5).row();
        window.add(shareInfo).width(240).pad(5);
        window.add(shareBut).width(60).pad(5).row();
        window.add(loadInfo).width(240).pad(5);
        window.add(loadBut).width(60).pad(5).row();
        window.add(closeBut).width(60).pad(5).colspan(2);

        // Copying the list window's bounds places the popup directly over it.
        window.setBounds(list.window.getX(), list.window.getY(), list.window.getWidth(), list.window.getHeight());
        stage.addActor(window);
    }
}
