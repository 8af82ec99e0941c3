/*
 * Opens a centered 320x240 dialog for rating and commenting on a gallery item when its button is
 * clicked. SubmitCommentListener gets the comment field, the 1 to 5 rating box and the window, and
 * it uses this listener's button name as the item id. GalleryCloseWindowListener gets the window.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.talberix.avatar.AppState;

final class ItemClickListener extends ClickListener {
	final GalleryScreen screen;
	/**
	 * The clicked grid button. Its name is set to the item id when the item's image loads.
	 */
	final Button button;
	
	ItemClickListener(GalleryScreen screen, Button button) {
		this.screen = screen;
		this.button = button;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
        Gdx.app.log("bnt", "clicked x=" + x + "y=" + y);
        final Window dialog = new Window(AppState.strings.localize("GALLERY"), screen.skin);
        // On the 480x320 stage the window sits at (80, 40).
        dialog.setBounds((screen.stage.getWidth() - 320.0F) / 2.0F, (screen.stage.getHeight() - 240.0F) / 2.0F, 320.0F, 240.0F);

        Label spaceLabel = new Label(" ", screen.skin);
        spaceLabel.setWrap(true);
        
        Label commentLabel = new Label(AppState.strings.localize("COMMENT"), screen.skin);
        Label rateLabel = new Label(AppState.strings.localize("RATE"), screen.skin);
        
        SelectBox rankSelectBox = new SelectBox(new String[]{"1","2","3","4","5"}, screen.skin);
        final TextField comment = new TextField("your comment here", screen.skin);
        
        final Button backButton = new TextButton(AppState.strings.localize("BACK"), screen.skin);
        backButton.addListener(new GalleryCloseWindowListener(this, dialog));
        
        final Button submitButton = new TextButton(AppState.strings.localize("SUBMIT"), screen.skin);
        submitButton.addListener(new SubmitCommentListener(this, comment, rankSelectBox, dialog));
        
        // Two-column layout: the spacer and the comment rows span both columns, the rate label and
        // box share one row, and submit and back sit side by side.
        dialog.add(spaceLabel).expandX().fillX().pad(5).colspan(2).row();
        dialog.add(rateLabel).pad(5);
        dialog.add(rankSelectBox).pad(5).row();
        dialog.add(commentLabel).colspan(2).pad(5).expandX().fillX().row();
        dialog.add(comment).colspan(2).pad(5).expandX().fillX().row();
        dialog.add(submitButton).size(80, 26).padTop(10);
        dialog.add(backButton).size(80, 26).padTop(10);
        // Starts fully transparent so the 0.6 s fade-in begins from invisible.
        dialog.getColor().a = 0;
        dialog.addAction(Actions.fadeIn(0.6F));
        dialog.debug();
        screen.stage.addActor(dialog);
	}
}
