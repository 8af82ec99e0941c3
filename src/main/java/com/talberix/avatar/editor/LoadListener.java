/*
 * Loads a saved work into the editor. A click reads the item's .mod file from the work store
 * again, and only when data comes back does it hand the data to the game. It then fades the popup
 * window out over half a second and pushes the editor screen. With no store or no data, nothing
 * changes.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;

final class LoadListener extends ClickListener {
	final Window window;
	final FileItemListener item;

	LoadListener(FileItemListener item, Window window) {
		this.item = item;
		this.window = window;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (AppState.workStore != null) {
			String name = item.file.nameWithoutExtension();
			name += ".mod";
			String modData = AppState.workStore
					.readModFile(name);
			if (modData != null) {
				AppState.game.loadWork(modData);
				window.addAction(Actions.sequence(Actions.fadeOut(0.5f),
						Actions.removeActor()));
				AppState.game.pushScreen(AppState.game.editorScreen);
			}
		}
	}
}
