/*
 * Base for YouTube player screens that handles failed player initialization. A recoverable error
 * shows the YouTube recovery dialog, and any other error shows a toast. Returning from the dialog
 * retries initialization with the same key and this activity as the listener. Subclasses supply
 * the player view.
 */
package com.fendaria.hocQuaVideos;

import android.content.Intent;
import android.widget.Toast;

import com.fendaria.tieng.anh.phat.am.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

public abstract class YouTubeFailureRecoveryActivity extends YouTubeBaseActivity implements YouTubePlayer
        .OnInitializedListener {

    /**
     * Request code that links the recovery dialog to onActivityResult.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;

    protected abstract YouTubePlayer.Provider getPlayerView();

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            // If the error is recoverable, recover
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            // If the error is not recoverable, display a message
            Toast.makeText(this, String.format(getString(R.string.error_player), errorReason.toString
                    ()), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Retries whatever the result code is, including when the dialog was cancelled.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization after returning from the recovery dialog
            getPlayerView().initialize(getString(R.string.youtube_key), this);
        }
    }
}
