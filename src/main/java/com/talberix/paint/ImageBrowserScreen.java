/*
 * Browses the GIF files in the avatar directory four at a time in a 2×2 grid. Each file is shown
 * as an animated image with a listener that opens options for it, and empty slots show "Empty".
 * populate rebuilds the grid for the current page. It runs on construction, on each page change
 * and on resume. Previous and next wrap around the page count, and Back returns to the main menu.
 */
package com.talberix.paint;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Scaling;

public final class ImageBrowserScreen extends BaseScreen {
    private FileHandle[] files;
    private Table grid;
    private Label pageLabel;
    private TextureCache textureCache;
    /**
     * Zero-based page shown by populate; the paging listeners wrap it within pageCount.
     */
    int page;

    public ImageBrowserScreen() {
        super();
        this.textureCache = new TextureCache();
        this.page = 0;
        Skin skin = Assets.skin;
        Table root = new Table();
        root.setFillParent(true);
        this.stage.addActor(root);
        this.files = Assets.getAvatarDirectory().list("gif");
        // The grid and label must exist before populate, which overwrites this initial "1/1" text
        // with the real page count.
        this.pageLabel = new Label(this.page + 1 + "/1", skin);
        this.pageLabel.setAlignment(Align.center);
        this.grid = new Table();
        this.populate();
        root.add(this.grid).fill().expand().pad(5.0F).row();
        Table bottom = new Table();
        TextButton prevPageButton = new TextButton(Assets.strings.localize("Previous"), skin);
        prevPageButton.addListener(new ImageBrowserScreen.PrevPageListener(this));
        TextButton nextPageButton = new TextButton(Assets.strings.localize("Next"), skin);
        nextPageButton.addListener(new ImageBrowserScreen.NextPageListener(this));
        TextButton backButton = new TextButton(Assets.strings.localize("Back"), skin);
        backButton.addListener(new MenuClickListener(this) {
            public final void clicked(InputEvent event, float x, float y) {
                ((Game)Gdx.app.getApplicationListener()).setScreen(new MainMenuScreen());
            }
        });
        bottom.add(prevPageButton).size(90.0F, 35.0F).pad(5.0F);
        bottom.add(this.pageLabel).align(Align.center).size(40.0F, 35.0F).pad(5.0F);
        bottom.add(nextPageButton).size(90.0F, 35.0F).pad(5.0F).padRight(60.0F);
        bottom.add(backButton).size(90.0F, 35.0F).align(Align.right).pad(5.0F);
        root.add(bottom);
    }

    final void populate() {
        Skin skin = Assets.skin;
        this.grid.clear();
        int numFiles = this.fileCount();
        int numPages = this.pageCount();
        // Slot (x, y) shows file page*4 + y*2 + x. Page 1 therefore shows files 4 to 7, and slots
        // past the file count get an "Empty" label.
        int offset = this.page * 4;

        for(int y = 0; y < 2; ++y) {
            for(int x = 0; x < 2; ++x) {
                int index = y * 2 + offset + x;
                Widget unit;
                if(index < numFiles) {
                    FileHandle file = this.files[index];
                    GifDecoder decoder = new GifDecoder();
                    // Each page change re-reads and decodes the files for that page. The decoder
                    // is disposed once the AnimatedGif has been built from it.
                    decoder.read(file.read());
                    AnimatedGif animatedGif = new AnimatedGif(decoder, this.textureCache);
                    unit = animatedGif;
                    animatedGif.setScaling(Scaling.fit);
                    decoder.dispose();
                    animatedGif.addListener(new OptionOpenListener(this, file, animatedGif));
                } else {
                    Label label = new Label("Empty", skin);
                    unit = label;
                    label.setAlignment(Align.center);
                }

                this.grid.add(unit).fill().expand();
            }

            this.grid.row();
        }

        this.pageLabel.setText(this.page + 1 + "/" + numPages);
    }

    private int fileCount() {
        // Guards against list returning null, so an unreadable directory counts as no files.
        return this.files == null?0:this.files.length;
    }

    final int pageCount() {
        // Example: 9 files give ceil(2.25) = 3 pages. No files give 0 pages, and the label then
        // reads "1/0".
        return (int)Math.ceil(this.fileCount() / 4.0F);
    }

    public final void dispose() {
        super.dispose();
        this.textureCache.dispose();
    }

    /**
     * Disposes the texture cache, then repopulates so the grid is rebuilt from the files.
     */
    public final void resume() {
        super.resume();
        if(this.textureCache != null) {
            this.textureCache.dispose();
        }

        this.populate();
    }

    final class NextPageListener extends ChangeListener {
        NextPageListener(final ImageBrowserScreen screen) {
        }

        public final void changed(ChangeEvent event, Actor actor) {
            // Wraps to the first page when the next page would reach pageCount. With 0 pages this
            // keeps page at 0.
            ImageBrowserScreen.this.page = ImageBrowserScreen.this.page + 1 >= ImageBrowserScreen.this.pageCount()?0:ImageBrowserScreen.this.page + 1;
            ImageBrowserScreen.this.populate();
        }
    }

    final class PrevPageListener extends ChangeListener {
        PrevPageListener(final ImageBrowserScreen screen) {
        }

        public final void changed(ChangeEvent event, Actor actor) {
            // Stepping back from the first page wraps to the last, or stays on it when there are no
            // pages.
            ImageBrowserScreen.this.page = ImageBrowserScreen.this.page == 0?Math.max(ImageBrowserScreen.this.pageCount() - 1, 0):ImageBrowserScreen.this.page - 1;
            ImageBrowserScreen.this.populate();
        }
    }
}
