// Stand-in for the player library's YouTubePlayerActivity, which no registry here serves: a plain
// activity that the app can start with its extras; it plays nothing.
package com.ytpa;

import android.app.Activity;

public class YouTubePlayerActivity extends Activity {
}
