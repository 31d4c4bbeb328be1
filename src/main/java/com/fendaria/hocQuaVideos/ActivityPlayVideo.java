/*
 * Plays one YouTube video, identified by the ID extra, with the TITLE extra shown above it.
 * onCreate starts player initialization. On success, the player is kept, custom fullscreen layout
 * is turned on, and the video is cued unless the player was restored. Rotating the screen switches
 * fullscreen on or off, and the fullscreen callback records the state and resizes the player view.
 * Back first leaves landscape fullscreen and only then closes the screen.
 */
package com.fendaria.hocQuaVideos;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class ActivityPlayVideo extends YouTubeFailureRecoveryActivity implements YouTubePlayer.OnFullscreenListener {

    @BindView(R.id.youtube_view)
    YouTubePlayerView youtubeView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String videoId;
    private YouTubePlayer player;


    public static void startVideo(Activity context, String videoId, String title) {
        Intent intent = new Intent(context, ActivityPlayVideo.class);
        intent.putExtra("ID", videoId);
        intent.putExtra("TITLE", title);
        context.startActivity(intent);
    }

    @Override
    protected YouTubePlayer.Provider getPlayerView() {
        return youtubeView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to be called before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_play_video);
        ButterKnife.bind(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getIntent().getStringExtra("TITLE"));
        videoId = getIntent().getStringExtra("ID");


        // Initializing video player with developer key
        youtubeView = findViewById(R.id.youtube_view);
        // The result arrives in onInitializationSuccess, or in the base class's
        // onInitializationFailure.
        youtubeView.initialize(getString(R.string.youtube_key), this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        this.player = player;

        // With FULLSCREEN_FLAG_CUSTOM_LAYOUT, the player leaves the layout changes for fullscreen
        // to the app, and onFullscreen handles them.
        player.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);

        //Set the listener
        player.setOnFullscreenListener(this);

        player.setShowFullscreenButton(true);

        //Start buffering
        if (!wasRestored) {
            // cueVideo loads the video without starting it. A restored player keeps its previous
            // video, so this step is skipped.
            player.cueVideo(videoId);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Until initialization succeeds, player is null and back just closes the screen.
            if (player != null) {
                int orientation = getResources().getConfiguration().orientation;
                // Only landscape fullscreen is undone here: the player leaves fullscreen and the
                // screen is locked to portrait, and back goes no further.
                if (fullscreen && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    player.setFullscreen(false);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    return;
                }
            }
            super.onBackPressed();
        } catch (Exception e) {
            // Any exception from the player or from the default back handling is printed, and
            // nothing else happens.
            e.printStackTrace();
        }
    }


    /**
     * Mirrors the player's last fullscreen callback; it stays false until the first one arrives.
     */
    private boolean fullscreen;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player == null) {
            return;
        }
        // Any other orientation value, such as undefined, leaves fullscreen as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            player.setFullscreen(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            player.setFullscreen(false);
        }
    }

    @Override
    public void onFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        // The cast needs the player view's parent to be a LinearLayout. Width is MATCH_PARENT in
        // both cases; only the height switches between filling the parent and wrapping the player.
        LinearLayout.LayoutParams youTubeViewLayoutParams = (LinearLayout.LayoutParams) youtubeView.getLayoutParams();
        if (fullscreen) {
            youTubeViewLayoutParams.width = MATCH_PARENT;
            youTubeViewLayoutParams.height = MATCH_PARENT;
        } else {
            youTubeViewLayoutParams.width = MATCH_PARENT;
            youTubeViewLayoutParams.height = WRAP_CONTENT;
        }

    }

}
