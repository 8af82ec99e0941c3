package com.talberix.avatar.platform;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.talberix.avatar.drawable.AvatarCanvas;

/**
 * Hooks the editor calls on the host platform to write images and model texts, read a model
 * text back, add items and list the saved works.
 */
public interface AvatarCallback {
	public void writePixmap(FileHandle file, Pixmap pixmap);
	public void addItem(int pose, AvatarCanvas canvas, Stage stage);
	public void showWorkList(Stage stage);
	public void writeString(String key, String value);
	public String readModFile(String key);
}
