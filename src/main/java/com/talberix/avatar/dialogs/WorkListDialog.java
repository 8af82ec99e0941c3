/*
 * Shows the saved works as a scrollable grid of thumbnails, or a notice when there are none,
 * followed by the save path and a back button. Each thumbnail is drawn into its own texture, and
 * that texture is kept in the textures list. LoadListener disposes and clears these textures when
 * a work is loaded. Clicking a thumbnail opens its WorkItemListener popup.
 */
package com.talberix.avatar.dialogs;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.talberix.avatar.AppState;

import java.util.ArrayList;

public final class WorkListDialog {
    Window window;
    /**
     * Thumbnail textures hold GPU memory until disposed, so they are collected here for release
     * when the dialog closes.
     */
    ArrayList<Texture> textures = new ArrayList<Texture>();

    public WorkListDialog(String title, Skin skin, FileHandle path, Stage stage) {
        window = new Window(title, skin);
        // A missing folder, or a listing that is null or empty, shows the notice instead of a
        // grid.
        if (!path.exists() || path.list("png") == null || path.list("png").length == 0) {
            Label info = new Label(AppState.strings.localize("NOWORK_INFO"), skin);
            info.setWrap(true);
            window.add(info).fill().colspan(2).row();
        } else {
            FileHandle[] files = path.list(".png");
            Table table = new Table();
            int count = 0;
            for (FileHandle file : files) {
                // Directories and files with another extension are skipped and do not advance the
                // grid count.
                if (file.isDirectory() || !file.extension().equals("png")) {
                    continue;
                }
                // each thumbnail is drawn into a 128x128 texture, kept so it can be disposed later
                Pixmap pixmap = new Pixmap(file);
                Texture texture = new Texture(128, 128, Pixmap.Format.RGBA8888);
                texture.draw(pixmap, 0, 0);
                // The region spans the pixmap's own width and height, so a 96x96 image uses only
                // that part of the texture.
                TextureRegion textureRegion = new TextureRegion(texture, 0, 0, pixmap.getWidth(), pixmap.getHeight());
                Image image = new Image(textureRegion);
                image.addListener(new WorkItemListener(this, file, skin, stage));

                table.add(image).size(96, 96).pad(3);
                count++;
                // Four thumbnails per row: the table starts a new row after the 4th, 8th and each
                // later multiple of four.
                if (count % 4 == 0) {
                    table.row();
                }
                // The pixmap is no longer needed once it has been drawn into the texture.
                pixmap.dispose();
                textures.add(texture);
            }

            ScrollPane scrollPane = new ScrollPane(table, skin);
            window.add(scrollPane).fill().colspan(2).row();
        }
        Label infoLabel = new Label(AppState.strings.localize("SAVEPATH") + path.file().getAbsolutePath(), skin);
        infoLabel.setWrap(true);
        TextButton backBtn = new TextButton(AppState.strings.localize("BACK"), skin);
        backBtn.addListener(new ClearTexturesListener(this));
        window.row();
        window.add(infoLabel).pad(5).width(250).center();
        window.add(backBtn).size(80, 40).pad(5).center();
        window.setBounds(40, 40, stage.getWidth() - 80, stage.getHeight() - 80);
        window.addAction(Actions.fadeIn(1f));
        stage.addActor(window);

    }
}
