/*
 * Handles the Start button. It reads the checked size box's name to get a page size, then either
 * opens the editor on an empty page or pushes a file chooser whose callback opens the editor later
 * at that size.
 */
package com.talberix.paint;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class StartButtonListener extends ClickListener
{
    final NewAnimationScreen screen;
    final ButtonGroup        sizeGroup;
    final SelectBox          sourceBox;

    StartButtonListener(final NewAnimationScreen screen, final ButtonGroup sizeGroup, final SelectBox sourceBox)
    {
        this.screen = screen;
        this.sizeGroup = sizeGroup;
        this.sourceBox = sourceBox;
    }

    @Override
    public final void clicked(final InputEvent event, final float x, final float y)
    {
        // <determine page size>
        final String checkName = sizeGroup.getChecked().getName();
        // Takes the text after the last underscore; for example, "check_3" gives "3", which the
        // switch turns into 64.
        final String sizeNumber = checkName.substring(checkName.lastIndexOf("_") + 1);
        // The width stays at 16 when the number is outside 1 to 4, and an error is logged.
        int width = 16;
        switch (Integer.parseInt(sizeNumber))
        {
        case 1:
            width = 16;
            break;
        case 2:
            width = 32;
            break;
        case 3:
            width = 64;
            break;
        case 4:
            width = 128;
            break;
        default:
            Gdx.app.log("error", "wrong page size");
            break;
        }
        // </determine page size>

        // <process according to source>
        switch (sourceBox.getSelectionIndex())
        {
        case 1: // create from file -> use file chooser
            // The chooser's callback keeps this listener so it can reach screen once a file is
            // chosen.
            final FileChosenListener listener = new FileChosenListener(this, width);
            final FileChooser chooser = new FileChooser(listener);
            Assets.game.pushScreen(chooser);
            break;
        default: // start from an empty page
            NewAnimationScreen.openEditor(screen, width, null);
            break;
        }
        // </process according to source>
    }
}
