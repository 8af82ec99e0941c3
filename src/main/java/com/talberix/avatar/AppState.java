package com.talberix.avatar;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.talberix.avatar.platform.AvatarCallback;
import com.talberix.avatar.platform.HttpService;

/**
 * Process-wide shared state. Static fields start null until assigned, and readers of host check
 * for null before use.
 */
public final class AppState {
	public static AssetManager assets;
	public static AvatarGame game;
	public static LocalizedStrings strings;

	/**
	 * The current service API for AvatarServer
	 */
	public static HttpService serverApi;

	/**
	 * The current host of the avatar editor
	 */
	public static AvatarHost host = null;

	/**
	 * Defaults to null, like host.
	 */
	public static AvatarCallback workStore = null;

	//region UI resources
	public static Skin skin;

	public static TextureAtlas iconAtlas;
	public static TextureAtlas buttonAtlas;
	public static TextureAtlas frameAtlas;
	public static TextureAtlas effectAtlas;
	//endregion

	public static String messagePath = "avatar/msg";
}
