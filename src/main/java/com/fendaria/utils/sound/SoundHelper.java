/*
 * Plays a sound file through SoundPlayer and shows a "playing" image on an optional ImageView,
 * then restores the idle image when SoundPlayer reports completion. There are three image sets:
 * normal, alternate and large. A caller's own completion listener runs after the image is reset,
 * including when SoundPlayer pauses a repeated tap on the same file.
 */
package com.fendaria.utils.sound;

import android.media.MediaPlayer;
import android.widget.ImageView;

import generalUtils.R;

public class SoundHelper {
    public static void play(String soundFile, final ImageView icon) {
        playWithCallback(soundFile, icon, null);
    }

    public static void playWithCallback(String soundFile, final ImageView icon,
                               final MediaPlayer.OnCompletionListener callback) {
        // A null file still calls back, with a null player, so a caller that chains sounds moves
        // on instead of waiting.
        if (soundFile == null) {
            if (callback != null)
                callback.onCompletion(null);
            return;
        }
        if (icon != null)
            icon.setImageResource(R.drawable.ic_play_audio_active);
        // SoundPlayer keeps only this wrapper as its listener, so the wrapper must both reset the
        // image and forward to the caller's callback.
        SoundPlayer.playWithCallback(soundFile, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (icon != null)
                    icon.setImageResource(R.drawable.ic_play_audio_normal);
                if (callback != null)
                    callback.onCompletion(mp);
            }
        });
    }

    public static void playWithAltIcon(String soundFile, final ImageView icon) {
        // Unlike the other methods, a null file returns with no callback here, since this method
        // takes none.
        if (soundFile == null)
            return;
        // With no icon, SoundPlayer.play registers a null callback, so any callback stored for an
        // earlier sound is dropped.
        if (icon == null) {
            SoundPlayer.play(soundFile);
            return;
        }

        if (icon != null)
            icon.setImageResource(R.drawable.ic_play_audio1_active);
        SoundPlayer.playWithCallback(soundFile, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (icon != null)
                    icon.setImageResource(R.drawable.ic_play_audio1_normal);
            }
        });
    }

    public static void playLarge(String soundFile, final ImageView icon,
                                 final MediaPlayer.OnCompletionListener callback) {
        // Handles a null file the same way as playWithCallback.
        if (soundFile == null) {
            if (callback != null)
                callback.onCompletion(null);
            return;
        }
        if (icon != null)
            icon.setImageResource(R.drawable.audio_large_ic_active);
        SoundPlayer.playWithCallback(soundFile, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (icon != null)
                    icon.setImageResource(R.drawable.audio_large_ic);
                if (callback != null)
                    callback.onCompletion(mp);
            }
        });
    }

    public static void stopAll(boolean notifyCompletion) {
        // With true, the callback of a sound still in a playable state runs first, which resets
        // its image. With false the image stays in its active state.
        SoundPlayer.stopPlayback(notifyCompletion);
    }
}
