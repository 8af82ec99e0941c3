package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's session calls (pause and resume); it records nothing.
 */
public final class MobclickAgent {

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
