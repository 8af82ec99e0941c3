/*
 * Builds a help and support page on its own 480 by 320 stage. The page is a scrolling two-column
 * table in which each row pairs a wrapping, localized explanation with an 85 by 35 button whose
 * listener receives this screen. The whole layout is built in the constructor, so AppState.skin
 * and AppState.strings must be set before it runs. render clears to black and then updates and
 * draws the stage, show routes input to it, and dispose frees it.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.talberix.avatar.AppState;

public final class HelpScreen implements Screen {
	
	private Stage stage;
	
	public HelpScreen() {
		// The third argument keeps the aspect ratio when the stage is scaled to the real screen.
		stage = new Stage(480, 320, true);
		Skin skin = AppState.skin;
		
		// Every text goes through AppState.strings.localize, so the labels follow the current
		// language.
		Label rateInfo = new Label(AppState.strings.localize("RATE_INFO"), skin);
		// Wrapping only takes effect because the cell below gives the label a width with fillX and
		// expandX.
		rateInfo.setWrap(true);
		TextButton rateButton = new TextButton(AppState.strings.localize("RATE"), skin);
		rateButton.addListener(new HelpListener(this));
		
		Label buyProInfo = new Label(AppState.strings.localize("BUY_PRO_INFO"), skin);
		buyProInfo.setWrap(true);
		TextButton buyProButton = new TextButton(AppState.strings.localize("BUY_PRO"), skin);
		buyProButton.addListener(new OptionalMenuListener(this));
		
		Label labelImprove = new Label(AppState.strings.localize("LABEL_GO_IMPROVE"), skin);
		labelImprove.setWrap(true);
		TextButton buttonImprove = new TextButton(AppState.strings.localize("Need_improve"), skin);
		buttonImprove.addListener(new SettingsClickListener(this));
		
		Label labelHelpUs = new Label(AppState.strings.localize("LABEL_GO_HELP"), skin);
		labelHelpUs.setWrap(true);
		TextButton buttonHelpUs = new TextButton(AppState.strings.localize("Help_Us"), skin);
		buttonHelpUs.addListener(new HelpClickListener(this));
		
		Label labelTranslate = new Label(AppState.strings.localize("LABEL_Translate"), skin);
		labelTranslate.setWrap(true);
		TextButton buttonTranslate = new TextButton(AppState.strings.localize("Help_Translate"), skin);
		buttonTranslate.addListener(new LanguageClickListener(this));

		Label aboutInfo = new Label(AppState.strings.localize("ABOUT_INFO"), skin);
		aboutInfo.setWrap(true);
		TextButton backButton = new TextButton(AppState.strings.localize("BACK"), skin);
		backButton.addListener(new BackClickListener(this));
		
		
		// Rows are added in a different order from the widgets above: the improve row comes second
		// and the buy-pro row third.
		Table buttonTable = new Table();
		buttonTable.add(rateInfo).fillX().expandX().pad(10f);
		// row() closes each pair, giving a label column that takes the spare width and a
		// fixed-size button column.
		buttonTable.add(rateButton).size(85, 35).pad(10f).row();
		
		buttonTable.add(labelImprove).fillX().expandX().pad(10f);
		buttonTable.add(buttonImprove).size(85, 35).pad(10f).row();

		buttonTable.add(buyProInfo).fillX().expandX().pad(10f);
		buttonTable.add(buyProButton).size(85, 35).pad(10f).row();
		
		buttonTable.add(labelHelpUs).fillX().expandX().pad(10f);
		buttonTable.add(buttonHelpUs).size(85, 35).pad(10f).row();
		
		buttonTable.add(labelTranslate).fillX().expandX().pad(10f);
		buttonTable.add(buttonTranslate).size(85, 35).pad(10f).row();
		
		buttonTable.add(aboutInfo).fillX().expandX().pad(10f);
		buttonTable.add(backButton).size(85, 35).pad(10f).row();
		
		ScrollPane scrollPane = new ScrollPane(buttonTable);
		
		// The scroll pane fills the stage, so text taller than 320 units scrolls instead of being
		// cut off.
		scrollPane.setFillParent(true);
		stage.addActor(scrollPane);
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

	@Override
	public void hide() { }

	@Override
	public void pause() { }

	@Override
	public void render(float dt) {
		// Clears to opaque black first, since drawing the stage does not clear the frame.
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1f);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		stage.act(dt);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) { }

	@Override
	public void resume() { }

	@Override
	public void show() {
		// Without this, input keeps going to the previous screen's processor and the buttons don't
		// respond.
		Gdx.input.setInputProcessor(stage);
	}

}
