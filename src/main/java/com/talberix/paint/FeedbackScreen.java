/*
 * Builds a feedback screen from localized text. It has four rows, each a wrapping message beside a
 * button to like, improve, buy or help, and a back button at the end. Each button gets a listener
 * holding this screen. Clicks go to the matching PaintGame static method, or to the game's goBack
 * for back. The two-column table fills the stage.
 */
package com.talberix.paint;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public final class FeedbackScreen extends BaseScreen {

	public FeedbackScreen() {
		Skin skin = Assets.skin;

		Table table = new Table();

		Label likeLabel = new Label(Assets.strings.localize("LABEL_GO_COMMENT"), skin);
		// A wrapped label takes its width from its cell, which the fill and expand below provide.
		likeLabel.setWrap(true);
		TextButton likeButton = new TextButton(Assets.strings.localize("Like it"), skin);
		likeButton.addListener(new GoLikeListener(this));

		Label improveLabel = new Label(Assets.strings.localize("LABEL_GO_IMPROVE"), skin);
		improveLabel.setWrap(true);
		TextButton improveButton = new TextButton(Assets.strings.localize("Need improve"), skin);
		improveButton.addListener(new GoImproveListener(this));

		Label proLabel = new Label(Assets.strings.localize("LABEL_GO_PRO"), skin);
		proLabel.setWrap(true);
		TextButton buyProButton = new TextButton(Assets.strings.localize("Buy Pro"), skin);
		buyProButton.addListener(new GoBuyProListener(this));

		Label helpLabel = new Label(Assets.strings.localize("LABEL_GO_HELP"), skin);
		helpLabel.setWrap(true);
		TextButton helpButton = new TextButton(Assets.strings.localize("Help Us"), skin);
		helpButton.addListener(new GoHelpListener(this));

		TextButton backButton = new TextButton(Assets.strings.localize("Back"), skin);
		backButton.addListener(new GoBackListener(this));

		table.setFillParent(true);
		table.pad(10);
		// Labels take the spare width, and buttons stay 90 by 35 with a 5-pixel gap. Each row call
		// ends a line.
		table.add(likeLabel).fill().expand();
		table.add(likeButton).size(90.0F, 35.0F).padLeft(5.0F).row();

		table.add(improveLabel).fill().expand();
		table.add(improveButton).size(90.0F, 35.0F).padLeft(5.0F).row();

		table.add(proLabel).fill().expand();
		table.add(buyProButton).size(90.0F, 35.0F).padLeft(5.0F).row();

		table.add(helpLabel).fill().expand();
		table.add(helpButton).size(90.0F, 35.0F).padLeft(5.0F).row();

		// colspan 2 puts the back button under both columns.
		table.add(backButton).colspan(2).size(90.0F, 35.0F);

		stage.addActor(table);
	}
}
