/*
 * Game entry point: create queues the UI skin and icon atlas and shows LoadingScreen until they
 * are ready. The static on* methods forward the feedback screen's buttons to the avatar app.
 * pushScreen and goBack form a screen stack: pushScreen saves the current screen before switching,
 * and goBack returns to it and disposes the one being left.
 */
package com.talberix.paint;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.talberix.avatar.AppState;
import com.talberix.avatar.AvatarGame;

import java.util.Stack;

public class PaintGame extends Game {

	private AssetManager assetManager;
	/**
	 * Static. While it is null, isConditionMet returns false.
	 */
	private static Condition condition;
	/**
	 * Holds the screens hidden by pushScreen; goBack on an empty stack throws EmptyStackException.
	 */
	private Stack screenStack = new Stack();

	public static void onLike() {
		AvatarGame.rateApp();
	}

	public static void onComment() {
		if (condition != null) {
			Condition current = condition;
		}
	}

	public static void onImprove() {
		AvatarGame.openComments();
	}

	public static void onBuyPro() {
		AppState.host.buyPro();
	}

	public static void onHelp() {
		AvatarGame.shareLink();
	}

	public static boolean isConditionMet() {
		return condition != null ? condition.check() : false;
	}

	public final void pushScreen(Screen screen) {
		screenStack.push(getScreen());
		setScreen(screen);
	}

	@Override
	public void create() {

		// Assets.game is set first so the screens built afterwards can reach the game through
		// Assets.
		Assets.game = this;
		assetManager = new AssetManager();

		assetManager.load("data/uiskin.json", Skin.class);
		assetManager.load("data/icons_raw/icons_raw.atlas", TextureAtlas.class);

		LoadingScreen loadingScreen = new LoadingScreen(assetManager);
		setScreen(loadingScreen);
	}

	@Override
	public void dispose() {
		getScreen().dispose();
		super.dispose();
		assetManager.dispose();
		Assets.font.dispose();
		Assets.skin.dispose();
		Assets.atlas.dispose();
	}

	public final void goBack() {
		Screen current = getScreen();
		setScreen((Screen) screenStack.pop());
		current.dispose();
	}
}
