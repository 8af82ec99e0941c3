/*
 * Maps the store_type string resource to a constant. valueOf throws unless the text exactly
 * matches a constant name, and Gdx.app must be an Activity.
 */
package com.talberix.avatar;

import android.app.Activity;

import com.badlogic.gdx.Gdx;

/**
 * Reads the store type from the res/values setting "store_type".
 */
public final class StoreTypeConfig {

	public final StoreType getStoreType() {
		return StoreType.valueOf(AndroidPlatformActions.setting((Activity) Gdx.app, "store_type"));
	}
}
