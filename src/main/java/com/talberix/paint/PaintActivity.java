/*
 * Android entry point that hosts PaintGame in a libGDX application and then registers the platform
 * actions used by AvatarGame.
 */
package com.talberix.paint;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.talberix.avatar.AndroidPlatformActions;
import com.talberix.avatar.AvatarGame;
import com.talberix.avatar.StoreTypeConfig;

/**
 * Starts the animation editor on its own.
 */
public class PaintActivity extends AndroidApplication {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initialize(new PaintGame(), false);
		// The store type comes from StoreTypeConfig and is handed to the platform actions together
		// with this activity.
		AvatarGame.setPlatformActions(new AndroidPlatformActions(this, new StoreTypeConfig().getStoreType()));
	}
}
