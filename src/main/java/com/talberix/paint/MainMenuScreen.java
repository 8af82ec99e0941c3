/*
 * Builds the main menu: three localized buttons stacked in a centered table, each wired to a
 * listener that pushes its own screen (new animation, gallery, feedback). Assets.skin and
 * Assets.game must be set before this screen is built and clicked.
 */
package com.talberix.paint;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public final class MainMenuScreen extends BaseScreen
{
    public MainMenuScreen()
    {
        final Skin skin = Assets.skin;
        // container (to center)
        final Table container = new Table();
        // Filling the parent makes the table span the stage, so the buttons end up centered.
        container.setFillParent(true);
        stage.addActor(container);

        final TextButton newAnimationButton = new TextButton(Assets.strings.localize("New Animation"), skin);
        newAnimationButton.addListener(new NewAnimationListener(this));

        final TextButton myGalleryButton = new TextButton(Assets.strings.localize("My Gallery"), skin);
        myGalleryButton.addListener(new GalleryListener(this));

        final TextButton likeOrHateButton = new TextButton(Assets.strings.localize("Like or Hate it"), skin);
        likeOrHateButton.addListener(new LikeHateListener(this));

        container.add(newAnimationButton).size(120, 40).pad(5).row();
        container.add(myGalleryButton).size(120, 40).pad(5).row();
        container.add(likeOrHateButton).size(120, 40).pad(5).row();
    }
}
