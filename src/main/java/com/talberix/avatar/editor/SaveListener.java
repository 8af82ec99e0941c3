/*
 * Saves the avatar only when the model is marked modified. If a work store is set, it receives the
 * pose, preview and stage. Otherwise, when a server API is set, the preview is rendered to a
 * Pixmap, encoded as PNG and uploaded.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AppState;
import com.talberix.avatar.drawable.PngEncoder;

import java.io.IOException;

final class SaveListener extends ClickListener {
	
	final AvatarEditorScreen editor;
	
	SaveListener(final AvatarEditorScreen editor) {
		this.editor = editor;
	}
	
	public void clicked(InputEvent event, float x, float y) {
		if (editor.avatarModel.isModified()) {
			// The flag is cleared before saving, so after a caught IOException or with no target
			// the model still reads unmodified and a second click does nothing.
			editor.avatarModel.setModified(false);
			if (AppState.workStore != null) {
				AppState.workStore.addItem(editor.pose, editor.preview, editor.stage);
			} else if (AppState.serverApi != null) {
				Pixmap pixmap;
				// Poses 1 and 2 select different toPixmap flags; every other pose uses false for
				// both.
				switch (editor.pose) {
				case 1: pixmap = editor.preview.toPixmap(true, false); break;
				case 2: pixmap = editor.preview.toPixmap(false, true);	break;
				default: pixmap = editor.preview.toPixmap(false, false); break;
				}
				try {
					byte[] bytes = PngEncoder.toPng(pixmap);
					AppState.serverApi.uploadWork(bytes);
				} catch (IOException e) {
					e.printStackTrace();
				}
				pixmap.dispose();
			}
		}
	}
}
