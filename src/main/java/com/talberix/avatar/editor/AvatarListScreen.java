/*
 * Shows the avatar files saved under the external avatar/ext directory as a paged grid of
 * thumbnails, with an Add tile, previous and next buttons, a page label and a Back button.
 * refreshGrid rebuilds the grid from a fresh directory listing. The constructor calls it, and so
 * do the page listeners and DeleteAvatarListener after they change the page or delete a file. The
 * page field is shared with those listeners, which clamp it before refreshing. Thumbnails draw
 * from a TextureCache owned by this screen and released in dispose.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.talberix.avatar.AppState;
import com.talberix.avatar.drawable.TexturePart;
import com.talberix.avatar.model.AvatarPart;
import com.talberix.paint.TextureCache;

public final class AvatarListScreen implements Screen {
    /**
     * Filled by refreshGrid; pageCount reads its length, so pageCount must not be called before
     * the first refresh.
     */
    private FileHandle[] files = null;
    private TextureCache resources = new TextureCache();

    /**
     * Read from AppState when the screen is built, so LoadingScreen must have stored the skin
     * first.
     */
    Skin skin = AppState.skin;
    Stage stage;
    private Label pageLabel;
    private Table grid;
    int page = 0;

    //constructor
    public AvatarListScreen(){
        stage = new Stage(480, 320, true);
        Table table = new Table();
        table.setFillParent(true);
        stage.addActor(table);

        // Created before refreshGrid runs, because refreshGrid writes the page text into this
        // label.
        pageLabel = new Label((page + 1) + "/1", skin);
        pageLabel.setAlignment(Align.center);
        grid = new Table();//table grid
        refreshGrid();
        table.add(grid).fill().expand().pad(10).row();

        TextButton backButton = new TextButton(AppState.strings.localize("BACK"), skin);
        backButton.addListener(new AvatarListBackListener(this));
        
        Table pageButtons = new Table();
        TextButton previousButton = new TextButton(AppState.strings.localize("PREVIOUS"), skin);
        previousButton.addListener(new PreviousPageListener(this));
        TextButton nextButton = new TextButton(AppState.strings.localize("NEXT"), skin);
        nextButton.addListener(new NextPageListener(this));

        pageButtons.add(previousButton).size(90, 40).pad(5);
        pageButtons.add(pageLabel).align(Align.center)
                .size(40, 35).pad(5);
        pageButtons.add(nextButton).size(90, 40).pad(5).padRight(60);
        pageButtons.add(backButton).size(90, 40).align(Align.right).pad(5);
        table.add(pageButtons);
    }

    void refreshGrid(){
        int n;
        grid.clear();
        // Listed anew on every refresh, so files added or deleted since the last call are picked
        // up.
        files = Gdx.files.external("avatar/ext").list("exp");
        n = files.length;
        TextButton addButton = new TextButton(AppState.strings.localize("Add"), skin);
        addButton.addListener(new AddAvatarListener(this));

        grid.add(addButton).size(72).pad(5);

        // Eleven file slots per page follow the Add tile; page 1 shows file indices 11 to 21.
        for (int i = 1; i < 12; i++) {
            int idx = i - 1 + page * 11;
            Actor content;
            Gdx.app.log("idx", "idx=" + idx + "n=" + n);
            // Slots past the last file show an Empty label with no click handler.
            if (idx >= n) {
                content = new Label(AppState.strings.localize("Empty"), skin);
            } else {
                AvatarPart base = new AvatarPart();
                FileHandle file = files[idx];
                base.parse(file.readString());
                if (base.allImagesLoaded()){
                    TexturePart part = new TexturePart(base, resources);
                    content = new Image(part);
                } else {
                    content = new Label(AppState.strings.localize("Broken"), skin);
                }
                content.addListener(new AvatarItemListener(this, file));
            }

            Button holder = new Button(skin);
            holder.add(content);
            grid.add(holder).size(72).pad(5);

            // Breaks after i = 3, 7 and 11, so the Add tile plus eleven slots form three rows of
            // four.
            if (i % 4 == 3) {
                grid.row();
            }
        }
        pageLabel.setText((page + 1) + "/" + pageCount());
    }

    int pageCount() {
        // For example, 0 files give 0 pages, 11 files give 1 page and 12 files give 2 pages.
        return (int)Math.ceil(files.length / 11.0f);
    }

    @Override
    public final void dispose() {
        stage.dispose();
        resources.dispose();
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
