/*
 * Sends the dialog's rating and comment text for the clicked item, then fades the dialog out over
 * 0.6 s and removes it from the stage. The server's reply is only logged, by
 * CommentResponseListener.
 */
package com.talberix.avatar.editor;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.talberix.avatar.AppState;

final class SubmitCommentListener extends ClickListener {
	final ItemClickListener itemListener;
	final TextField field;
	final SelectBox box;
	final Window window;

	SubmitCommentListener(ItemClickListener itemListener, TextField field, SelectBox box, Window window) {
		this.itemListener = itemListener;
		this.field = field;
		this.box = box;
		this.window = window;
	}

	@Override
	public final void clicked(InputEvent e, float x, float y) {
		String text = this.field.getText();
		String selection = this.box.getSelection();
		// If either the text or the selection is null, nothing is sent and the dialog stays open.
		if (text != null && selection != null) {
			// submit to server
			AppState.serverApi.submitComment(selection, text, this.itemListener.button.getName(), new CommentResponseListener(this));
			// close dialog
			this.window.addAction(sequence(fadeOut(0.6F), removeActor()));
		}
	}
}
