package com.talberix.paint;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/**
 * Feedback menu with four rows, each a wrapped description label with its action button, plus a
 * Back button.
 */
public final class FeedbackScreen extends BaseScreen {

	public FeedbackScreen() {
		Skin skin = Assets.skin;

		Table table = new Table();

		// The text comes from Assets.strings, so each key here must exist in the loaded strings.
		Label label1 = new Label(Assets.strings.localize("LABEL_GO_COMMENT"), skin);
		label1.setWrap(true);
		TextButton button1 = new TextButton(Assets.strings.localize("Like it"), skin);
		button1.addListener(new GoLikeListener(this));

		Label label2 = new Label(Assets.strings.localize("LABEL_GO_IMPROVE"), skin);
		label2.setWrap(true);
		TextButton button2 = new TextButton(Assets.strings.localize("Need improve"), skin);
		button2.addListener(new GoImproveListener(this));

		Label label3 = new Label(Assets.strings.localize("LABEL_GO_PRO"), skin);
		label3.setWrap(true);
		TextButton button3 = new TextButton(Assets.strings.localize("Buy Pro"), skin);
		button3.addListener(new GoBuyProListener(this));

		Label label4 = new Label(Assets.strings.localize("LABEL_GO_HELP"), skin);
		label4.setWrap(true);
		TextButton button4 = new TextButton(Assets.strings.localize("Help Us"), skin);
		button4.addListener(new GoHelpListener(this));

		// Back returns through PaintGame.goBack. That only works if this screen was opened with
		// pushScreen.
		TextButton button5 = new TextButton(Assets.strings.localize("Back"), skin);
		button5.addListener(new GoBackListener(this));

		table.setFillParent(true);
		table.pad(10);
		table.add(label1).fill().expand();
		table.add(button1).size(90.0F, 35.0F).padLeft(5.0F).row();

		table.add(label2).fill().expand();
		table.add(button2).size(90.0F, 35.0F).padLeft(5.0F).row();

		table.add(label3).fill().expand();
		table.add(button3).size(90.0F, 35.0F).padLeft(5.0F).row();

		table.add(label4).fill().expand();
		table.add(button4).size(90.0F, 35.0F).padLeft(5.0F).row();

		table.add(button5).colspan(Integer.valueOf(2)).size(90.0F, 35.0F);

		stage.addActor(table);
	}
}
