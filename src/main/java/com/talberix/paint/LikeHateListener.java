/*
 * Click handler for the main menu's "Like or Hate it" button. It pushes a feedback screen through
 * the shared game held in Assets.
 */
package com.talberix.paint;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class LikeHateListener extends ClickListener
{
    final MainMenuScreen screen;

    LikeHateListener(final MainMenuScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final void clicked(final InputEvent event, final float x, final float y)
    {
        // Builds a new FeedbackScreen on every click.
        Assets.game.pushScreen(new FeedbackScreen());
    }
}
