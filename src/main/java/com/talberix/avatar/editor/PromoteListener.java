package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;

/**
 * Opens a popup with two promotion texts. Each has its own learn-more button, and there is a back
 * button.
 */
final class PromoteListener extends ClickListener {
    final MainMenuScreen screen;
    final Skin skin;
    PromoteListener(@SuppressWarnings("hiding") MainMenuScreen mainMenu,
            @SuppressWarnings("hiding") Skin skinImage) { 
        screen = mainMenu;
        skin = skinImage;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        Window window = new Window("New APP", skin);
        Label seeLabel = new Label(AppState.strings
            .get("PROMOTE_CC_LONG"), skin);
        // Wrapping keeps the long texts inside the window's width.
        seeLabel.setWrap(true);
        Label promoteLabel = new Label(AppState.strings
            .get("PROMOTE_PA_LONG"), skin);
        promoteLabel.setWrap(true);
        TextButton backButton = new TextButton(
                AppState.strings.get("BACK"), skin);
        backButton.addListener(new PromoteBackListener(this, window));
        TextButton ccButton, paButton;
        ccButton = new TextButton(AppState.strings.get("LEARN_MORE"), skin);
        // Both buttons show the same caption. Only their listeners tell them apart.
        ccButton.addListener(new PromoteLearnMoreListener(this, window));
        paButton = new TextButton(AppState.strings.get("LEARN_MORE"), skin);
        paButton.addListener(new PromoteSecondLearnMoreListener(this, window));
        window.add(seeLabel).d().l().e(6);
        window.add(ccButton).a(90, 35).t().e(6);
        window.add(promoteLabel).d().l().e(6);
        window.add(paButton).a(90, 35).t().e(6);
        window.add(backButton).a(90, 35).b(Integer.valueOf(2)).e(6);
        float vw, vh;
        vw = screen.stage.getWidth();
        vh = screen.stage.getHeight();
        // Covers the middle 80% of the stage: on 480x320 that is x 48, y 32, size 384x256.
        window.setBounds(0.1f*vw, 0.1f*vh, 0.8f*vw, 0.8f*vh);
        screen.stage.addActor(window);
    }
}
