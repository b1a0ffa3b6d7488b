package com.orhanobut.hawk;

import android.util.Log;

/**
 * Hawk's log, written under the tag "Hawk".
 */
final class Logger {
	private static final String TAG = "Hawk";

	private Logger() {
	}

	static void e(String message) {
		Log.e(TAG, String.valueOf(message));
	}
}
