/*
 * Wraps one SharedPreferences file and one shared Editor, and builds every key as keyPrefix plus a
 * key name. Changing keyPrefix at run time therefore moves all later reads and writes to other
 * keys. Every setter commits synchronously.
 */
package com.base.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton over the app's SharedPreferences.
 */
public final class AppPreferences {
	public static String keyPrefix = "app_";
	private static AppPreferences instance;
	public final SharedPreferences preferences;
	public final SharedPreferences.Editor editor;
	/**
	 * The key names are public so the tests can build the full keys themselves.
	 */
	public final String videoPlayedKey = "video_played";
	public final String updateVersionKey = "update_version";
	public final String updatePendingKey = "update_pending";
	private final String videosWatchedKey = "videos_watched";

	private AppPreferences(Context context) {
		preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	public static synchronized AppPreferences getInstance(Context context) {
		if (instance == null) {
			// The application context is stored so the singleton never holds on to an activity;
			// synchronized keeps two threads from building two instances.
			instance = new AppPreferences(context.getApplicationContext());
		}
		return instance;
	}

	public void setVideoPlayed(boolean played) {
		editor.putBoolean(keyPrefix + videoPlayedKey, played).commit();
	}

	public int getUpdateVersion() {
		// Returns 0 when the key has never been stored.
		return preferences.getInt(keyPrefix + updateVersionKey, 0);
	}

	public void setUpdatePending(boolean pending) {
		editor.putBoolean(keyPrefix + updatePendingKey, pending).commit();
	}

	public int getVideosWatched() {
		return preferences.getInt(keyPrefix + videosWatchedKey, 0);
	}

	public void addVideoWatched() {
		// Reads the count, with 0 when absent, and stores one more; for example 2 becomes 3.
		editor.putInt(keyPrefix + videosWatchedKey, getVideosWatched() + 1).commit();
	}
}
