/*
 * Stand-in for the YouTube Android Player API (withdrawn by its maker, not served by any registry
 * reached here): the plain Activity that hosts a YouTubePlayerView.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
