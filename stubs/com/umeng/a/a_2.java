package com.umeng.a;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's session calls (pause and resume); it records nothing.
 */
public final class a_2 {

	public static void a(Context context) {
	}

	public static void b(Context context) {
	}
}
