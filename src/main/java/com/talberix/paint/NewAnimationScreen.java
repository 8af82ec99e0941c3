/*
 * Lets the user pick a square page size and a starting source, then hands off to the frame editor.
 * Four checkboxes in one ButtonGroup give the size and a select box chooses between an empty page
 * and a file. The Start button's StartButtonListener reads both, and openEditor builds the editor,
 * installs it as the game's screen and disposes this screen.
 */
package com.talberix.paint;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

public final class NewAnimationScreen extends BaseScreen
{
    public NewAnimationScreen()
    {
        final Skin skin = Assets.skin;
        // container (to center)
        final Table container = new Table();
        container.setFillParent(true);
        stage.addActor(container);

        // <page size chooser>
        final CheckBox checkboxSizeOne = new CheckBox("16*16", skin);
        // StartButtonListener parses the part of the name after "_" into a size, so "check_1" to
        // "check_4" map to 16, 32, 64 and 128. Renaming these breaks that lookup.
        checkboxSizeOne.setName("check_1");

        final CheckBox checkboxSizeTwo = new CheckBox("32*32", skin);
        checkboxSizeTwo.setName("check_2");

        final CheckBox checkboxSizeThree = new CheckBox("64*64", skin);
        checkboxSizeThree.setName("check_3");

        final CheckBox checkboxSizeFour = new CheckBox("128*128", skin);
        checkboxSizeFour.setName("check_4");
        // The group makes the four boxes act as a single size choice.
        final ButtonGroup sizeGroup = new ButtonGroup();
        sizeGroup.add(checkboxSizeOne, checkboxSizeTwo, checkboxSizeThree, checkboxSizeFour);
        // </page size chooser>

        // <begin source chooser>
        final String[] source = { Assets.strings.localize("Start from Empty"), Assets.strings.localize("Start from a file") };
        // Entry order matters: StartButtonListener treats index 1 as "from a file" and any other
        // index as an empty page.
        final SelectBox sourceBox = new SelectBox(source, skin);
        // </begin source chooser>

        // <buttons>
        final TextButton startButton = new TextButton(Assets.strings.localize("Start"), skin);
        startButton.addListener(new StartButtonListener(this, sizeGroup, sourceBox));
        // />

        final Table checkboxContainer = new Table();
        checkboxContainer.add(checkboxSizeOne).height(30).align(Align.left).pad(5).row();
        checkboxContainer.add(checkboxSizeTwo).height(30).align(Align.left).pad(5).row();
        checkboxContainer.add(checkboxSizeThree).height(30).align(Align.left).pad(5).row();
        checkboxContainer.add(checkboxSizeFour).height(30).align(Align.left).pad(5).row();

        container.add(checkboxContainer).pad(5).row();
        container.add(sourceBox).size(160, 30).pad(5).row();
        container.add(startButton).size(100, 30).pad(5).row();
    }

    /**
     * Opens the frame editor with a square page of the given size, optionally loaded from a file.
     */
    static void openEditor(final NewAnimationScreen screen, final int pageSize, final FileHandle file)
    {
        final Pixmap blankPixmap = new Pixmap(pageSize, pageSize, Pixmap.Format.RGBA8888);

        FrameEditor editor;
        // A null or missing file falls through to a blank page.
        if ((file != null) && file.exists())
        {
            // The match is exact and case-sensitive, so a ".GIF" file takes the Pixmap branch.
            if (file.extension().equals("gif"))
            {
                final GifDecoder gifDec = new GifDecoder();
                // The GIF's own frames are passed on, and pageSize is not applied in this branch.
                gifDec.read(file.read());
                editor = new FrameEditor(gifDec);
            }
            else
            {
                final Pixmap p = new Pixmap(file);
                // Stretches the whole image onto the page; for example, a 100x50 image becomes
                // 32x32 when pageSize is 32.
                blankPixmap.drawPixmap(p, 0, 0, p.getWidth(), p.getHeight(), 0, 0, pageSize, pageSize);
                p.dispose(); // dispose temporary pixmap
                editor = new FrameEditor(blankPixmap);
            }
        }
        else
        {
            editor = new FrameEditor(blankPixmap);
        }
        // This runs on every path, including the GIF path where blankPixmap was never drawn on.
        blankPixmap.dispose();
        Assets.game.setScreen(editor);
        // This screen is disposed only after the editor has been set as the current screen.
        screen.dispose();
    }

    @Override
    public final void render(final float delta)
    {
        super.render(delta);
        Table.drawDebug(stage);
    }
}
