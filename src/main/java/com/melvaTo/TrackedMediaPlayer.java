/*
 * Extends MediaPlayer to record its playback state and data source, letting SoundManager decide
 * whether to reuse, rewind or replace a player. The constructor installs wrapping listeners on the
 * base class, while the public setters only store the caller's listeners, so each callback first
 * updates state and then delegates. prepareAsync is skipped once prepared, and setting the same
 * path again rewinds instead of reloading.
 */
package com.melvaTo;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * MediaPlayer that tracks its own state (legend at the state field). The base listeners are wrapped so the
 * state changes before the caller's listener runs.
 */
public class TrackedMediaPlayer extends MediaPlayer {
    // 0 idle, 2 prepared, 3 started, 5 completed, 8 error
    private int state = 0;
    /**
     * Path last passed to setDataSource; null after reset or release, so the same path is then
     * loaded again.
     */
    private String dataSource;

    public TrackedMediaPlayer() {
        super();

        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                state = 5;
                if (completionListener != null)
                    completionListener.onCompletion(mp);
            }
        });

        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                state = 2;
                if (preparedListener != null)
                    preparedListener.onPrepared(mp);
            }
        });

        super.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                state = 8;
                if (errorListener != null)
                    return errorListener.onError(mediaPlayer, what, extra);
                // Returning true without a caller listener marks the error as handled, so
                // MediaPlayer does not go on to call the completion listener.
                return true;
            }
        });
    }

    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnErrorListener errorListener;

    public int getState() {
        return state;
    }

    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        if (isActive())
            return;
        super.prepareAsync();
    }

    @Override
    public void reset() {
        super.reset();
        state = 0;// PlaybackIdle;
        dataSource = null;
    }

    @Override
    public void release() {
        super.release();
        state = 0;// PlaybackIdle;
        dataSource = null;
    }

    @Override
    public void start() throws IllegalStateException {
        super.start();
        // Only a prepared, started or completed player is marked started; start from idle leaves
        // the state unchanged.
        if (isActive())
            state = 3;
    }

    @Override
    public void setDataSource(String path) throws IOException,
            IllegalArgumentException, SecurityException, IllegalStateException {
        // In the error state a repeated path is loaded again rather than rewound.
        if (state != 8) {
            // ignore if path is same
            if (path.equals(dataSource)) {
                this.seekTo(0);
                return;
            }
        }
        this.dataSource = path;
        super.setDataSource(path);
        // The state stays idle until onPrepared sets 2.
        state = 0;
    }

    /**
     * True once the player has been prepared: prepared, started, completed, or state 4.
     */
    public boolean isActive() {
        return state == 2 || state == 5
                || state == 3 || state == 4;
    }

    // ---------------------- overrides ----------------------

    @Override
    public void setOnCompletionListener(
            MediaPlayer.OnCompletionListener _listener) {
        completionListener = _listener;
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener _listener) {
        errorListener = _listener;
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener _listener) {
        preparedListener = _listener;
    }
}
