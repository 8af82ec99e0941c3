/*
 * First screen of the app. It queues the UI skin and four texture atlases on a new AssetManager
 * stored in AppState.assets, then loads them a step per frame while a label shows the percentage
 * done. When loading finishes, render copies each asset into its AppState field, switches to
 * MainMenuScreen and disposes itself. The label uses a font loaded directly from data/default.fnt,
 * because the skin is not available yet.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talberix.avatar.AppState;

public final class LoadingScreen implements Screen {
    private Stage stage;
    BitmapFont font;
    Label loadingLabel;

    //constructor
    public LoadingScreen(){
        stage = new Stage(480, 320, true);
        // Replaces any AppState.assets set earlier; render reads progress and results from this
        // same manager.
        AppState.assets = new AssetManager();
        AppState.assets.load("data/uiskin-avatar.json", Skin.class);
        AppState.assets.load("data/sprites/sprites.atlas", TextureAtlas.class);
        AppState.assets.load("data/icons_raw.atlas", TextureAtlas.class);
        AppState.assets.load("data/skinplus/skinplus.atlas", TextureAtlas.class);
        AppState.assets.load("data/dialog/dialog.atlas", TextureAtlas.class);
        font = new BitmapFont(Gdx.files.internal("data/default.fnt"), false);
        LabelStyle style = new LabelStyle(font, Color.WHITE);
        loadingLabel = new Label("ddd", style);
        Table tb = new Table();
        tb.add(loadingLabel);
        tb.setFillParent(true);
        stage.addActor(tb);
    }
    @Override
    public final void dispose(){
        stage.dispose();
        font.dispose();
    }

    @Override
    public final void hide() {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // update() loads a little more each call and returns true once every queued asset is
        // loaded.
        if (AppState.assets.update()){
            // The skin is stored before MainMenuScreen is built, because that constructor reads
            // AppState.skin.
            AppState.skin = AppState.assets.get("data/uiskin-avatar.json");
            AppState.iconAtlas = AppState.assets.get(
                    "data/sprites/sprites.atlas");
            AppState.buttonAtlas = AppState.assets.get(
                    "data/icons_raw.atlas");
            AppState.frameAtlas = AppState.assets.get(
                    "data/skinplus/skinplus.atlas");
            AppState.effectAtlas = AppState.assets.get(
                    "data/dialog/dialog.atlas");
            AppState.game.setScreen(new MainMenuScreen());
            // Nothing in render touches the stage or the font after this call.
            dispose();
        } else {
            loadingLabel.setText("LOADING "
                + ((int)(AppState.assets.getProgress() * 100)) + "%...");

            stage.act(delta);
            stage.draw();
        }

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
