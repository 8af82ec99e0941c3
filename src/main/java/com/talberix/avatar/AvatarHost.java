/*
 * Declares the operations the avatar editor asks of its host, from showing, saving and sharing the
 * image to rating and purchase prompts.
 */
package com.talberix.avatar;

import com.badlogic.gdx.files.FileHandle;

public interface AvatarHost {

	void reset();

	void setImage(FileHandle file);

	void setUserName(String name);

	void show();

	void setPixmapFile(FileHandle file);

	void hide();

	void save();

	boolean isSaved();

	void refresh();

	String getUserId();

	void clearCache();

	void setAs(FileHandle file);

	void share(FileHandle file);

	void rate();

	void buyPro();

	void showPromoteInfo();

	void showPromoteSecondInfo();

}
