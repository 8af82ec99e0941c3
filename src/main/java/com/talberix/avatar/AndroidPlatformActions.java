/*
 * Turns the game's host requests into Android intents. Store actions fill a per-store format
 * string with a package name. The format string is chosen by the name of the store type's
 * constant, and both strings are read from string resources. Feedback actions build a mailto
 * address, and file actions pass the file as a file URI whose image type comes from its extension.
 * Every intent goes through start, which posts it to the UI thread so the game thread can call any
 * action. Several host methods have empty bodies, and isSaved always returns false.
 */
package com.talberix.avatar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/**
 * The host actions the game asks of Android: each one starts an intent on the UI thread. Store,
 * pro and feedback addresses are res/values settings.
 */
public final class AndroidPlatformActions implements AvatarHost {
	private final Activity activity;
	private final StoreType storeType;

	public AndroidPlatformActions(Activity activity, StoreType storeType) {
		this.activity = activity;
		this.storeType = storeType;
	}

	/** Reads the res/values string of that name. */
	static String setting(Activity activity, String name) {
		// getIdentifier finds the name among this package's string resources. The id goes straight
		// to getString, so a name with no resource gives id 0, and getString rejects that with an
		// exception.
		return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
	}

	/**
	 * Posts startActivity to the UI thread, so callers on the render thread can use it. The
	 * activity is started later, not before this method returns.
	 */
	private void start(final Intent intent) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.startActivity(intent);
			}
		});
	}

	/** The store page, in this build's store, of the app whose package is the named setting. */
	private String storePage(String packageSetting) {
		// The format comes from the setting named store_page_ plus the constant's name, and its
		// specifier is replaced by the package string read from packageSetting.
		return String.format(setting(activity, "store_page_" + storeType.name()), setting(activity, packageSetting));
	}

	private void openStorePage(String packageSetting) {
		start(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage(packageSetting))));
	}

	private void mailFeedback(String subject) {
		// ACTION_SENDTO with a mailto URI offers only mail apps. The address comes from
		// feedback_address, and the subject is added as an extra.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + setting(activity, "feedback_address")));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		start(intent);
	}

	@Override
	public void rate() {
		openStorePage("app_package");
	}

	@Override
	public void buyPro() {
		openStorePage("pro_package");
	}

	@Override
	public void showPromoteInfo() {
		openStorePage("promote_package");
	}

	@Override
	public void showPromoteSecondInfo() {
		openStorePage("promote_second_package");
	}

	@Override
	public void share(FileHandle file) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// The MIME type is built from the file's extension, e.g. work.png gives image/png.
		intent.setType("image/" + file.extension());
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file.file()));
		start(intent);
	}

	@Override
	public void setAs(FileHandle file) {
		Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
		// ATTACH_DATA carries the image as the intent's data with its type, rather than as an
		// extra like share does.
		intent.setDataAndType(Uri.fromFile(file.file()), "image/" + file.extension());
		start(intent);
	}

	public void shareLink() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// Shares the text of the app's own store page, built the same way rate opens it.
		intent.putExtra(Intent.EXTRA_TEXT, storePage("app_package"));
		start(intent);
	}

	public void openComments() {
		mailFeedback(setting(activity, "app_name"));
	}

	public void helpTranslate(String language) {
		// The subject is the app name, then a colon and the language, e.g. a language of Deutsch
		// gives the app name followed by ": Deutsch".
		mailFeedback(setting(activity, "app_name") + ": " + language);
	}

	/** Has the media scanner pick up the saved works. */
	@Override
	public void refresh() {
		// Asks the media scanner to scan the external avatar folder, so saved works show up in
		// other apps.
		activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				Uri.fromFile(Gdx.files.external("avatar").file())));
	}

	@Override
	public String getUserId() {
		// The device's ANDROID_ID serves as the user id.
		return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	@Override
	public void reset() {
	}

	@Override
	public void setImage(FileHandle file) {
	}

	@Override
	public void setUserName(String name) {
	}

	@Override
	public void show() {
	}

	@Override
	public void setPixmapFile(FileHandle file) {
	}

	@Override
	public void hide() {
	}

	@Override
	public void save() {
	}

	@Override
	public boolean isSaved() {
		return false;
	}

	@Override
	public void clearCache() {
	}
}
