/*
 * Callback that MainActivity implements to count one watched video.
 */
package com.cyviro;

public interface VideoWatchedListener {
	void onVideoWatched();
}
