/*
 * Builds and shows a window with two actions, rating the app and buying the pro version, plus a
 * back button. Each button gets a listener holding this dialog, and BackListener closes it through
 * the package-visible window field.
 */
package com.talberix.avatar.dialogs;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.talberix.avatar.AppState;

public final class RateAndBuyDialog {
    Window window;

    public RateAndBuyDialog(String title, Skin skin, Stage stage) {
        window = new Window(title, skin);

        Label rateInfo = new Label(AppState.strings.localize("RATE_INFO"), skin);
        rateInfo.setWrap(true);
        TextButton rateBut = new TextButton(AppState.strings.localize("RATE"), skin);
        rateBut.addListener(new RateListener(this));

        Label buyInfo = new Label(AppState.strings.localize("BUY_PRO_INFO"), skin);
        buyInfo.setWrap(true);
        TextButton goBut = new TextButton(AppState.strings.localize("BUY_PRO"), skin);
        goBut.addListener(new BuyProListener(this));
        TextButton backBut = new TextButton(AppState.strings.localize("BACK"), skin);
        backBut.addListener(new BackListener(this));

        // Two-column table: each info label stretches over the free width, while its button keeps
        // a fixed 80x30 size.
        window.add(rateInfo).pad(5).fillX().expandX();
        window.add(rateBut).size(80, 30).pad(5);
        window.row();
        window.add(buyInfo).pad(5).fillX().expandX();
        window.add(goBut).size(80, 30).pad(5);
        window.row();
        window.add(backBut).size(80, 30).padTop(20).colspan(2);

        // Leaves a 40-pixel margin on every side, so on an 800x480 stage the window is 720x400 at
        // (40, 40).
        window.setBounds(40, 40, stage.getWidth() - 80, stage.getHeight() - 80);
        window.addAction(Actions.fadeIn(0.5f));
        stage.addActor(window);

    }
}
