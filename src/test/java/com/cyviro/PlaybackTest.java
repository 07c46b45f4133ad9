/*
 * Checks how a tapped row is played: the YouTube app through a vnd.youtube intent, the browser
 * when nothing handles that intent, or StandaloneYoutubeActivity or YouTubePlayerActivity as
 * AppConfig chooses. It also checks how coming back counts watched videos. next pops the newest
 * started intent, and played reads the video_played flag straight from preferences.
 */
package com.cyviro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.bab.earnyoutube.R;
import com.base.activity.MainActivity;
import com.base.activity.StandaloneYoutubeActivity;
import com.base.common.AppConfig;
import com.base.common.AppPreferences;
import com.ytpa.YouTubePlayerActivity;
import com.ytpa.enums.Orientation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class PlaybackTest extends AppTestCase {

	Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	boolean played() {
		// Builds the same key that setVideoPlayed writes; the flag reads false when missing.
		return preferences.preferences.getBoolean(AppPreferences.keyPrefix + preferences.videoPlayedKey, false);
	}

	@Test
	public void tapPlaysInTheYoutubeAppOrElseTheBrowser() {
		store(1, "a", "b");
		MainActivity activity = launch(null).get();
		tap(activity, 1);
		assertEquals("vnd.youtube:b", next(activity).getDataString());
		// The tap is expected to set video_played before leaving.
		assertTrue(played());
		String web = "http://www.youtube.com/watch?v=b";
		// checkActivities makes startActivity fail for intents nothing resolves; with only the web
		// URL registered, vnd.youtube has no handler.
		shadowOf(activity.getApplication()).checkActivities(true);
		shadowOf(activity.getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
		// Tapping the same row again should now fall back to the watch URL.
		tap(activity, 1);
		assertEquals(web, next(activity).getDataString());
	}

	@Test
	public void playerFollowsTheSettings() {
		store(1, "a", "b");
		MainActivity activity = launch(null).get();
		AppConfig.useStandalonePlayer = true;
		tap(activity, 0);
		Intent standalone = next(activity);
		assertEquals(StandaloneYoutubeActivity.class.getName(), standalone.getComponent().getClassName());
		// Only create is needed, because onCreate starts the player and finishes.
		Activity player = Robolectric.buildActivity(StandaloneYoutubeActivity.class, standalone).create().get();
		assertEquals("vnd.youtube:a", next(player).getDataString());
		assertTrue(player.isFinishing());

		AppConfig.usePlayerActivity = true;
		// Standalone is turned off so the player-activity path is taken.
		AppConfig.useStandalonePlayer = false;
		tap(activity, 1);
		Intent library = next(activity);
		assertEquals(YouTubePlayerActivity.class.getName(), library.getComponent().getClassName());
		assertEquals("b", library.getStringExtra("video_id"));
		// The library player is expected to get the video id, AUTO orientation and the fadeout
		// exit animation as extras.
		assertEquals(Orientation.AUTO, library.getSerializableExtra("orientation"));
		assertEquals(R.anim.fadeout, library.getIntExtra("anim_exit", 0));

		// With this off, the tap should ignore usePlayerActivity, which is still true.
		activity.inAppPlayerEnabled = false;
		tap(activity, 0);
		assertEquals("vnd.youtube:a", next(activity).getDataString());
	}

	@Test
	public void comingBackCountsEachWatchedVideo() {
		store(1, "a");
		ActivityController<MainActivity> controller = launch(null);
		for (int count = 1; count <= 2; count++) {
			tap(controller.get(), 0);
			// Pause then resume runs onResume, which is expected to toast the count and clear
			// video_played.
			controller.pause().resume();
			// count is 1 and then 2, matching the stored total after each tap.
			assertEquals("Videos watched: " + count, ShadowToast.getTextOfLatestToast());
			assertFalse(played());
		}
	}
}
