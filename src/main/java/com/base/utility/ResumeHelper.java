/*
 * Shows the stored count once per raised flag, whichever activity resumes first.
 */
package com.base.utility;

import android.app.Activity;

import com.base.activity.MainActivity;
import com.base.common.AppPreferences;

public final class ResumeHelper {
	/** Tells the user the watched count once after each watched video. */
	public static void onResume(Activity activity) {
		if (MainActivity.videoWatched) {
			// The flag is cleared first, so a second resume without a new video shows nothing.
			MainActivity.videoWatched = false;
			MessageUtil.show(activity, "Videos watched: " + AppPreferences.getInstance(activity).getVideosWatched());
		}
	}
}
