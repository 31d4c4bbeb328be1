// Stand-in for the YouTube Android Player API's YouTubeBaseActivity (the API is served by no
// registry). The real one forwards its lifecycle to the player views; this stand-in plays nothing,
// so a plain Activity is all its subclasses need.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
