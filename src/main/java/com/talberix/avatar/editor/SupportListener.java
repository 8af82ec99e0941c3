/*
 * On click, creates a RateAndBuyDialog titled with the localized SUPPORT string, passing the
 * editor's skin and stage; the returned object is not kept.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;
import com.talberix.avatar.dialogs.RateAndBuyDialog;

final class SupportListener extends ClickListener {
	private final AvatarEditorScreen editor;
	SupportListener(final AvatarEditorScreen editor) {
		this.editor = editor;
	}
	public void clicked(InputEvent event, float x, float y) {
		new RateAndBuyDialog(AppState.strings.localize("SUPPORT"),
				             editor.skin, editor.stage);
	}
}
