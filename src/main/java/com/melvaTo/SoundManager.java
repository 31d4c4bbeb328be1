/*
 * Plays one sound at a time through a shared static TrackedMediaPlayer, using the player's tracked
 * state and data source to choose between loading a new sound, pausing the current one or
 * rewinding it. play resolves the URL and hands it to playSound, and release tears the player
 * down. The latest call's listener is kept in a static field and is told of completion on natural
 * end, on pause, on replacement by another sound, or on release when dispatch is requested.
 */
package com.melvaTo;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.widget.Toast;

import com.evvenix.ResourceUrls;
import com.alraRix.BaseApplication;
import com.alraRix.utils.Logger;

public class SoundManager {

    /**
     * Listener of the most recent play call; the completion wrapper clears it after natural
     * completion so it runs once for that event.
     */
    private static MediaPlayer.OnCompletionListener completionCallback;

    private static TrackedMediaPlayer currentPlayer;

    private static void playSound(String soundUrl, MediaPlayer.OnCompletionListener soundCompleted) {
        try {
            // A new player is built when none exists, the URL differs, or the last one hit an
            // error (state 8); asking again for the URL of the current player toggles or rewinds
            // instead.
            if (currentPlayer == null || !soundUrl.equals(currentPlayer.getDataSource()) || currentPlayer.getState() == 8) {
                Logger.log("play sound: " + soundUrl);

                if (currentPlayer != null) {
                    if (currentPlayer.isActive()) {
                        // The displaced sound's listener is told it finished, but only if its
                        // player was loaded.
                        if (completionCallback != null)
                            completionCallback.onCompletion(currentPlayer);
                    }
                    currentPlayer.release();
                }
                if (soundUrl.startsWith("http")) {
                    Toast.makeText(BaseApplication.getAppContext(), R.string.playing_online_sound, Toast.LENGTH_SHORT).show();
                }
                currentPlayer = new TrackedMediaPlayer();
            } else if (currentPlayer.isPlaying()) {
                // Same URL while playing acts as a pause toggle: both the stored and the new
                // listener get completion, and the player stays loaded so the next call rewinds
                // and restarts it.
                currentPlayer.pause();
                if (completionCallback != null) {
                    completionCallback.onCompletion(currentPlayer);
                }
                if (soundCompleted != null){
                    soundCompleted.onCompletion(currentPlayer);
                }
                return;
            } else if (currentPlayer.isActive()) {
                // Same URL, loaded but not playing: it restarts from 0, and the steps below then
                // find the same path and a prepared player, so they only seek to 0 and start
                // again.
                currentPlayer.seekTo(0);
                currentPlayer.start();
            }

            completionCallback = soundCompleted;

            configureAudio(currentPlayer);

            // For a reused player with the same path this only seeks to 0, and prepareAsync is
            // skipped once prepared, so playback either starts now or waits for onPrepared.
            currentPlayer.setDataSource(soundUrl);
            currentPlayer.prepareAsync();

            if (currentPlayer.isActive()) {
                currentPlayer.start();
            } else {
                currentPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(final MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                    }
                });
            }
            currentPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (completionCallback != null) {
                        completionCallback.onCompletion(mediaPlayer);
                        completionCallback = null;
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Media usage attributes on API 21 and above, the music stream type below; applied before the
     * data source is set and prepared.
     */
    private static void configureAudio(MediaPlayer _player) {
        try {
            if (
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                _player.setAudioAttributes(
                        new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build());
            } else
                _player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null URL is ignored without calling the listener.
     */
    public static void play(String _soundUrl, MediaPlayer.OnCompletionListener _completion) {
        if (_soundUrl == null)
            return;
        String url = ResourceUrls.resolveMediaUrl(_soundUrl);
        playSound(url, _completion);
    }

    public static void release(boolean dispatchCompleteEvent) {
        // With dispatchCompleteEvent set, a loaded player reports completion once before release.
        if (dispatchCompleteEvent && currentPlayer != null && currentPlayer.isActive() && completionCallback != null)
            completionCallback.onCompletion(currentPlayer);

        if (currentPlayer != null) {
            // Nulling the field makes the next play build a fresh player.
            currentPlayer.release();
            currentPlayer = null;
        }
    }

}
