/*
 * On click, asks the host to refresh. It does nothing while AppState.host is still null, as it
 * starts out.
 */
package com.talberix.avatar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class RefreshListener extends ClickListener {
	final WorkImageStore store;

	RefreshListener(final WorkImageStore store) {
		this.store = store;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		if( AppState.host != null ) {
			AppState.host.refresh();
		}
	}
}
