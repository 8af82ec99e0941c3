/*
 * When a file is picked, loads it through the screen's shared image loader and shows it as the
 * preview avatar. It also stores the file for saving and sharing, and marks the screen as unsaved.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talberix.avatar.dialogs.FileSelectListener;

/**
 * Changes the avatar displayed in the image message preview
 */
final class AvatarFileCallback implements FileSelectListener {
	final ImageMessageScreen screen;
	AvatarFileCallback(ImageMessageScreen screen) {
		this.screen = screen;
	}
	@Override
	public final void select(FileHandle file) {
		screen.avatarImage.setDrawable(new TextureRegionDrawable(screen.imageLoader.load(file)));
		screen.avatarFile = file;
		screen.unsaved = true;
	}
}
