/*
 * Opens the promotion window on the main menu stage when the menu's learn-more button is clicked.
 * The window holds two wrapped localized texts, each with its own learn-more button, and a Back
 * button. All three listeners get the same window, so any of them can close it. Each click builds
 * and adds a new window.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;

final class PromoteListener extends ClickListener {
    final MainMenuScreen screen;
    final Skin skin;
    PromoteListener(@SuppressWarnings("hiding") MainMenuScreen mainMenu,
            @SuppressWarnings("hiding") Skin uiSkin) { 
        screen = mainMenu;
        skin = uiSkin;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // The title is fixed text and does not go through AppState.strings as the labels do.
        Window window = new Window("New APP", skin);
        Label ccLabel = new Label(AppState.strings
            .localize("PROMOTE_CC_LONG"), skin);
        ccLabel.setWrap(true);
        Label promoteLabel = new Label(AppState.strings
            .localize("PROMOTE_PA_LONG"), skin);
        promoteLabel.setWrap(true);
        TextButton backButton = new TextButton(
                AppState.strings.localize("BACK"), skin);
        backButton.addListener(new PromoteBackListener(this, window));
        TextButton ccButton, paButton;
        ccButton = new TextButton(AppState.strings.localize("LEARN_MORE"), skin);
        ccButton.addListener(new PromoteLearnMoreListener(this, window));
        paButton = new TextButton(AppState.strings.localize("LEARN_MORE"), skin);
        paButton.addListener(new PromoteSecondLearnMoreListener(this, window));
        window.add(ccLabel).fillX().expandX().pad(6);
        window.add(ccButton).size(90, 35).row().pad(6);
        window.add(promoteLabel).fillX().expandX().pad(6);
        window.add(paButton).size(90, 35).row().pad(6);
        // colspan(2) lets Back span both the text column and the button column.
        window.add(backButton).size(90, 35).colspan(2).pad(6);
        float vw, vh;
        vw = screen.stage.getWidth();
        vh = screen.stage.getHeight();
        // A 10% margin on every side; on a 480x320 stage that is x 48, y 32, width 384, height
        // 256.
        window.setBounds(0.1f*vw, 0.1f*vh, 0.8f*vw, 0.8f*vh);
        screen.stage.addActor(window);
    }
}
