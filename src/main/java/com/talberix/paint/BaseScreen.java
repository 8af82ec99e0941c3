/*
 * Base for screens that each own a scene2d Stage with a fixed 512x400 virtual size. Every frame it
 * clears to a blue background, then advances and draws the stage. Input is routed to the stage
 * whenever the screen is shown or resized.
 */
package com.talberix.paint;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Stage;

public abstract class BaseScreen implements Screen {
    protected Stage stage;

    public BaseScreen() {
        this.stage = new Stage(512.0F, 400.0F, false);
    }

    @Override public void dispose() {
        this.stage.dispose();
    }

    @Override public void hide() {
    }

    @Override public void pause() {
    }

    @Override public void render(float delta) {
        Gdx.gl.glClearColor(0.0F, 0.5F, 0.9F, 1.0F);
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        this.stage.act(delta);
        this.stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Resetting the same fixed size keeps stage coordinates at 512x400 whatever the window
        // size. Input is re-pointed at this stage here too.
        this.stage.setViewport(512.0F, 400.0F, false);
        Gdx.input.setInputProcessor(this.stage);
    }

    @Override
    public void resume() {
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(this.stage);
    }
}
