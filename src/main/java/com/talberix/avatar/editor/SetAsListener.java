/*
 * On a click, passes the item's file to the platform host's set-as action; when no host is
 * registered the click does nothing.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;

final class SetAsListener extends ClickListener {
	final FileItemListener item;

	SetAsListener(FileItemListener item) {
		this.item = item;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (AppState.host != null)
			AppState.host.setAs(item.file);
	}
}
