/*
 * Sets up the shared application state and relays platform actions to the screens.
 * setPlatformActions must run before any of the static relays, because they call through the
 * stored platform. setTextRequester must run before requestTextImage for the same reason. create
 * publishes this game through AppState and Assets, then starts on the loading screen. loadWork
 * either builds the composer from a model text or loads the text into the composer that already
 * exists.
 */
package com.talberix.avatar;

import com.badlogic.gdx.files.FileHandle;
import com.talberix.avatar.dialogs.FileCallback;
import com.talberix.avatar.dialogs.ValueChangeListener;
import com.talberix.avatar.editor.AvatarEditorScreen;
import com.talberix.avatar.editor.LoadingScreen;
import com.talberix.paint.Assets;
import com.talberix.paint.PaintGame;

/**
 * The avatar maker. It keeps the paint game's screen stack and hands the platform's actions to
 * the screens through its statics.
 */
public class AvatarGame extends PaintGame {
	private static ValueChangeListener textRequester;
	private static AndroidPlatformActions platform;

	/** The composer, kept while it is open so a loaded work goes into it. */
	public AvatarEditorScreen editorScreen;

	public static void setTextRequester(ValueChangeListener requester) {
		textRequester = requester;
	}

	/** Asks the platform for a text rendered as an image of the given width. */
	public static void requestTextImage(FileCallback callback, float width) {
		// With no requester set, this call fails on null.
		textRequester.onValueChanged(callback, width);
	}

	public static void setPlatformActions(AndroidPlatformActions actions) {
		platform = actions;
		// The same object also becomes AppState's host, so both paths reach one instance.
		AppState.host = actions;
	}

	public static boolean isPaid() {
		return Billing.isPaid();
	}

	public static void rateApp() {
		platform.rate();
	}

	public static void shareImage(FileHandle file) {
		platform.share(file);
	}

	public static void shareLink() {
		platform.shareLink();
	}

	public static void openComments() {
		platform.openComments();
	}

	public static void helpTranslate(String language) {
		platform.helpTranslate(language);
	}

	@Override
	public void create() {
		// These statics are set before the first screen is created, so the loading screen can
		// reach the game, the assets and the strings.
		AppState.game = this;
		Assets.game = this;
		AppState.strings = LocalizedStrings.getInstance();
		setScreen(new LoadingScreen());
	}

	@Override
	public void dispose() {
		// The current screen is hidden before the shared assets are disposed.
		getScreen().hide();
		AppState.assets.dispose();
	}

	/** Shows the given work in the composer, making the composer if there is none yet. */
	public void loadWork(String text) {
		if (editorScreen == null) {
			// Only stores the new composer; it is not made the current screen here. If a composer
			// already exists, loadModel reuses its canvas instead.
			editorScreen = new AvatarEditorScreen(text);
		} else {
			editorScreen.loadModel(text);
		}
	}

	/** Leaves the composer for the screen below it. */
	public void reset() {
		goBack();
	}
}
