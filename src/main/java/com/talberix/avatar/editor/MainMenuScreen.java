/*
 * Main menu: a single-column table of six localized buttons, each wired to a listener that opens
 * another screen. A bottom row holds a promotion label and a learn-more button that pops up a
 * window on this screen's stage. The listeners receive this screen, and PromoteListener uses its
 * stage to place that window. The constructor also makes sure the external avatar/ext and
 * avatar/cache directories exist; avatar/ext is the directory AvatarListScreen lists.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.talberix.avatar.AppState;

public final class MainMenuScreen implements Screen {
    /**
     * Fixed 480x320 stage; PromoteListener reads its width and height to size its popup.
     */
    Stage stage;

    // constructor
    public MainMenuScreen() {
        stage = new Stage(480, 320, true);

        Table table = new Table();
        table.setFillParent(true);

        // Taken from AppState, so this screen can only be built after LoadingScreen has stored the
        // skin.
        Skin uiSkin = AppState.skin;
        TextButton newItemButton = new TextButton(AppState.strings.localize("NEW_AVATAR"),
                uiSkin);
        newItemButton.addListener(new NewAvatarListener(this));
        TextButton openItemButton = new TextButton(AppState.strings.localize("LOCAL_AVATAR"),
                uiSkin);
        openItemButton.addListener(new LocalAvatarListener(this));
        TextButton webGalleryButton = new TextButton(AppState.strings.localize("WEB_GALLERY"),
                uiSkin);
        webGalleryButton.addListener(new WebGalleryListener(this));
        TextButton aboutButton = new TextButton(AppState.strings.localize("ABOUT"), uiSkin);
        aboutButton.addListener(new AboutListener(this));
        TextButton customPartButton = new TextButton(AppState.strings.localize("CUSTOM_PART"),
                uiSkin);
        customPartButton.addListener(new CustomPartListener(this));
        TextButton imageMsgButton = new TextButton(AppState.strings.localize("PERSONALIZED_MESSAGE"), uiSkin);
        imageMsgButton.addListener(new PersonalizedMessageListener(this));

        // Rows are added in a different order from the one the buttons were created in: new,
        // local, message, custom part, web gallery, about.
        table.add(newItemButton).size(170, 36).pad(6).padTop(15).row();
        table.add(openItemButton).size(170, 36).pad(6).row();
        
        table.add(imageMsgButton).size(170, 36).pad(6).row();

        table.add(customPartButton)
        .size(170, 36).pad(6).pad(6).row();
        table.add(webGalleryButton)
        .size(170, 36).pad(6).row();
        table.add(aboutButton).size(170, 36).pad(6).row();
        
        Table linkTable = new Table();
        Label linkLabel = new Label(
                AppState.strings.localize("PROMOTE_CC"), uiSkin);
        TextButton linkButton = new TextButton(
                AppState.strings.localize("LEARN_MORE"), uiSkin);
        linkButton.addListener(new PromoteListener(this, uiSkin));
        linkTable.add(linkLabel).fillX().expandX().pad(6);
        linkTable.add(linkButton).size(100, 40).pad(6);
        table.add(linkTable);
        stage.addActor(table);

        // mkdirs runs only when the directory is missing, so existing files are left alone.
        FileHandle avatarDir = Gdx.files.external("avatar/ext");
        if (!avatarDir.exists()) {
            avatarDir.mkdirs();
        }

        avatarDir = Gdx.files.external("avatar/cache");
        if (!avatarDir.exists()) {
            avatarDir.mkdirs();
        }
    }

    @Override
    public final void dispose() {
        stage.dispose();
    }

    @Override
    public final void hide() {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void render(float delta) {
        // Clears to a blue background rather than the black that LoadingScreen and
        // AvatarListScreen use.
        Gdx.gl.glClearColor(0, 0.5f, 0.9f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act(delta);
        stage.draw();
    }

    @Override
    public final void resize(int width, int height) {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void show() {
        Gdx.input.setInputProcessor(stage);
    }
}
