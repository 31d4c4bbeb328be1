/*
 * Plays a sound from the app's assets through one static MediaPlayer shared by all callers, so a
 * new sound resets the player and cuts off any sound still playing. The asset descriptor is handed
 * to the player, which prepares asynchronously and starts from the prepared callback. Exceptions,
 * including a missing asset, are printed and swallowed.
 */
package com.fendaria.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.alraRix.utils.Logger;

public class AssetSoundPlayer {

    private static MediaPlayer player;

    public static void playSound(Context context, String assetsPath) {
        // A volume of 0 leaves the player's volume unchanged, because playSoundAtVolume applies
        // only positive volumes.
        playSoundAtVolume(context, assetsPath, 0f);
    }

    public static void playSoundAtVolume(Context context, String assetsPath, float volume) {
        try (AssetFileDescriptor assetFileDescriptor = context.getAssets().openFd(assetsPath)) {
            Logger.log("play asset sound: " + assetsPath);
            if (player == null) {
                player = new MediaPlayer();
            } else {
                // Reusing the player requires reset before setDataSource can be called again.
                player.reset();
            }
            if (volume > 0) {
                player.setVolume(volume, volume);
            }
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The offset and length limit playback to this asset's bytes within the packaged file
            // that the descriptor points into.
            player.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            player.prepareAsync();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
