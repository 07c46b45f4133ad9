/*
 * Builds the player intent from this activity's own video_id extra and the configured API key.
 * Calling finish right after startActivity means this activity never shows a screen and does not
 * stay in the back stack.
 */
package com.base.activity;

import android.app.Activity;
import android.os.Bundle;

import com.base.common.AppConfig;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

/**
 * Hands video_id to the YouTube standalone player and closes.
 */
public class StandaloneYoutubeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(YouTubeStandalonePlayer.createVideoIntent(this, AppConfig.youtubeApiKey,
				getIntent().getStringExtra("video_id")));
		finish();
	}
}
