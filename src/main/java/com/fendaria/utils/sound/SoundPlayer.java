/*
 * Plays short sounds through a single static player. A name starting with "http" is played as
 * given; any other name is looked up under the cache base path and, if the file is absent,
 * streamed from the media server (the system property "media.server" or its default). playInternal
 * reuses the current StatefulMediaPlayer when the path is the same, and a repeat call while it is
 * playing pauses it instead. For a new path it calls the old callback, releases the old player and
 * makes a new one. Only the latest callback is kept, and it runs when playback ends, is paused or
 * is replaced.
 */
package com.fendaria.utils.sound;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.alraRix.utils.Logger;

import generalUtils.R;
import generalUtils.helpers.AndroidUtils;
import generalUtils.helpers.FileUtils;
import generalUtils.storage.CacheDirs;

/**
 * Play sound. Accepts a URL, or a resource name that is played from local storage
 * when it exists there and streamed from the server otherwise.
 */
class SoundPlayer {
    /**
     * Null until the first play and again after stopPlayback.
     */
    private static StatefulMediaPlayer player;
    /**
     * Callback for the sound now loaded. It is replaced on every play and cleared after the player
     * reports completion.
     */
    private static MediaPlayer.OnCompletionListener completionCallback;

    public static void play(String soundFile) {
        playWithCallback(soundFile, null);
    }

    /**
     * Streams from the server if the resource is not stored locally.
     */
    public static void playWithCallback(String soundFile,
                               final MediaPlayer.OnCompletionListener callback) {
        if (soundFile == null) {
            return;
        }
        if (soundFile.startsWith("http")) {
            playInternal(soundFile, callback);
            return;
        }

        // For example, "a.mp3" plays from the base path plus "a.mp3" if that file exists, and
        // otherwise from the server URL plus "/data/resource/a.mp3".
        String audioPath = CacheDirs.getBasePath() + soundFile;
        if (FileUtils.fileExists(audioPath)) {
            playInternal(audioPath, callback);
        } else {
            String audioUrl = System.getProperty("media.server", "http://media.example") + "/data/resource/" + soundFile;
            playInternal(audioUrl, callback);
        }
    }

    private static void playInternal(String soundFile, final MediaPlayer.OnCompletionListener callback) {
        try {
            // 8 is the player's error state
            if (player != null && soundFile.equals(player.getDataSourcePath())
                    && player.getState() != 8) {
                if (player.isPlaying()) {
                    // A repeat tap acts as a toggle and counts as completion: both the stored
                    // callback and the new one run so icons reset, and return skips the restart.
                    player.pause();
                    if (completionCallback != null)
                        completionCallback.onCompletion(player);
                    if (callback != null)
                        callback.onCompletion(player);
                    return;
                } else if (player.isInPlayableState()) {
                    // A stopped but prepared or completed player restarts from the beginning. The
                    // code below then sets the same data source again, which StatefulMediaPlayer
                    // turns into one more seek to 0.
                    player.seekTo(0);
                    player.start();
                }
            } else {
                Logger.log("play sound: " + soundFile);
                if (player != null) {
                    // The old player's pending callback runs, even while that player is still
                    // preparing, and then it is released.
                    if (completionCallback != null) {
                        completionCallback.onCompletion(player);
                    }
                    player.release();
                }
                if (soundFile.startsWith("http")) {
                    AndroidUtils.showShortToastResource(R.string.playing_online_sound);
                }
                // The new player starts idle, so the setDataSource and prepareAsync calls below
                // really load the file.
                player = new StatefulMediaPlayer();
            }

            completionCallback = callback;

            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // For a reused player with the same path, this only seeks to 0, and prepareAsync is
            // skipped because the player is already playable.
            player.setDataSource(soundFile);
            player.prepareAsync();
            // A fresh player is still preparing at this point, so start waits for the prepared
            // listener; a reused player starts at once.
            if (player.isInPlayableState())
                player.start();
            else
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });

            // Registered after the prepare call. StatefulMediaPlayer stores it in its own field,
            // so it still takes effect.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Cleared after use, so a later replacement or stop does not call it a second
                    // time.
                    if (completionCallback != null) {
                        completionCallback.onCompletion(mp);
                        completionCallback = null;
                    }
                }
            });
        } catch (Exception e) {
            // Any failure, such as a bad path or an illegal state, is only logged and no callback
            // runs.
            e.printStackTrace();
        }
    }

    public static void stopPlayback(boolean callCompletionCallback) {
        if (callCompletionCallback) {
            // Only a playable player triggers the callback; a player still preparing or in the
            // error state is released without it.
            if (player != null && player.isInPlayableState() && completionCallback != null)
                completionCallback.onCompletion(player);
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
