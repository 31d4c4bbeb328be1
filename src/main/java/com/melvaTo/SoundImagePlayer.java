/*
 * Shows playImageRes on an ImageView while a sound plays through SoundManager and stopImageRes
 * once SoundManager reports completion, which it also does when the sound is paused or replaced,
 * then passes the event on to the caller's listener. A null URL skips playback and calls the
 * listener at once with a null player.
 */
package com.melvaTo;

import android.media.MediaPlayer;
import android.widget.ImageView;

public class SoundImagePlayer {
    public static void play(String _soundUrl, final ImageView imageView, final int stopImageRes, final int playImageRes,
                            final MediaPlayer.OnCompletionListener _listener){
        if (_soundUrl == null){
            if (_listener != null)
                _listener.onCompletion(null);
            return;
        }

        if (imageView != null)
            imageView.setImageResource(playImageRes);
        SoundManager.play(_soundUrl, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (imageView!= null)
                    imageView.setImageResource(stopImageRes);
                if (_listener != null)
                    _listener.onCompletion(mp);
            }
        });
    }

    public static void stop(boolean _dispatchCompleteEvent) {
        SoundManager.release(_dispatchCompleteEvent);
    }
}
