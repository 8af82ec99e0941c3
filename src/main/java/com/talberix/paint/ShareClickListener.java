/*
 * Share button in the post-save window; each click passes the handle of the GIF just written to
 * AvatarGame.shareImage.
 */
package com.talberix.paint;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AvatarGame;

final class ShareClickListener extends ClickListener {
	final FrameEditor editor;
	final FileHandle handle;

	ShareClickListener(FrameEditor editor, FileHandle handle){
		this.editor = editor;
		this.handle = handle;
	}

	@Override
	public final void clicked (InputEvent event, float x, float y) {
		AvatarGame.shareImage(handle);
	}
}
