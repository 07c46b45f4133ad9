// Stand-in for the YouTube Android Player API's YouTubePlayer, which no registry here serves:
// only the player style that the app passes on.
package com.google.android.youtube.player;

public interface YouTubePlayer {
	/**
	 * The real PlayerStyle also has MINIMAL and CHROMELESS.
	 */
	enum PlayerStyle { DEFAULT }
}
