// Stand-in for the YouTube Android Player API's standalone player, which no registry here serves:
// its intent opens the video in the YouTube app; the developer key is not checked.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeStandalonePlayer {
	public static Intent createVideoIntent(Activity activity, String developerKey, String videoId) {
		// The real API targets its standalone player action; this one just views.
		return new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
	}
}
