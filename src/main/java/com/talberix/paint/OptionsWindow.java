/*
 * A window showing a preview widget above a row of Share, Like and Back buttons. Each button's
 * listener gets this window. The constructor places the window at the middle of the given stage
 * and adds it there, so the caller has nothing left to do.
 */
package com.talberix.paint;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

public final class OptionsWindow extends Window {
    public OptionsWindow(String title, Skin skin, FileHandle file, Stage stage, Widget preview) {
        super(title, skin);
        Table buttons = new Table();
        TextButton backButton = new TextButton(Assets.strings.localize("Back"), skin);
        backButton.addListener(new BackButtonListener(this));
        TextButton shareButton = new TextButton(Assets.strings.localize("Share"), skin);
        shareButton.addListener(new ShareListener(this, file));
        // the publish button is created but not placed in the table
        new TextButton(Assets.strings.localize("Publish"), skin).addListener(new PublishListener(this));
        TextButton likeButton = new TextButton(Assets.strings.localize("Like it"), skin);
        likeButton.addListener(new LikeListener(this));
        // Each button is 90x35 with 8 units of padding, in the order Share, Like, Back.
        buttons.add(shareButton).size(90.0F, 35.0F).pad(8.0F);
        buttons.add(likeButton).size(90.0F, 35.0F).pad(8.0F);
        buttons.add(backButton).size(90.0F, 35.0F).pad(8.0F);
        // The preview is a 128x128 square in its own row, centred above the buttons.
        this.add(preview).size(128.0F).center().row();
        this.add(buttons).fillX().expandX();
        this.setSize(stage.getWidth() / 2.0F, stage.getHeight() * 0.6F);
        // setBounds replaces the size set just above. On a 512x400 stage this gives x 102.4, y 80,
        // a width of 307.2 and a height of 240, leaving a 20% margin on each side.
        this.setBounds(stage.getWidth() * 0.2F, stage.getHeight() * 0.2F, stage.getWidth() * 0.6F, stage.getHeight() * 0.6F);
        stage.addActor(this);
    }
}
