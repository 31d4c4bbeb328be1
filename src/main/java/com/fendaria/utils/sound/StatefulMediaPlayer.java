/*
 * Extends MediaPlayer to track a state code, which MediaPlayer does not expose, so callers can
 * tell whether start or seek is allowed. The constructor puts its own completion, prepared and
 * error listeners on the base player. They update the state, then forward to listeners that the
 * overridden setters store. It also remembers the data source path so the same path is not set
 * twice. State codes used here: 0 idle, 2 prepared, 3 started, 5 completed, 8 error; 4 also counts
 * as playable but is never set in this class.
 */
package com.fendaria.utils.sound;

import android.media.MediaPlayer;

import java.io.IOException;

public class StatefulMediaPlayer extends MediaPlayer {
    /**
     * Path from the last setDataSource that changed the source; reset and release clear it.
     */
    private String dataSourcePath;
    private int state = 0;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnPreparedListener preparedListener;

    public int getState() {
        return state;
    }

    public String getDataSourcePath() {
        return dataSourcePath;
    }

    public StatefulMediaPlayer() {
        super();

        // Registered on super so later calls to the overridden setters cannot replace them, and
        // the state always keeps updating.
        super.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // completed
                state = 5;
                if (completionListener != null) {
                    completionListener.onCompletion(mp);
                }
            }
        });

        super.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // prepared
                state = 2;
                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                }
            }
        });

        super.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // error
                state = 8;
                if (errorListener != null) {
                    return errorListener.onError(mp, what, extra);
                }
                // Returning true marks the error as handled, so MediaPlayer does not then call the
                // completion listener.
                return true;
            }
        });
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        // prepareAsync throws IllegalStateException when already prepared or started, so a reused
        // player skips it.
        if (isInPlayableState())
            return;
        super.prepareAsync();
    }

    @Override
    public void reset() {
        super.reset();
        // idle
        state = 0;
        dataSourcePath = null;
    }

    @Override
    public void release() {
        super.release();
        // idle
        state = 0;
        dataSourcePath = null;
    }

    @Override
    public void start() throws IllegalStateException {
        super.start();
        // The state becomes started only from a playable state; super.start throws first if the
        // player is not ready.
        if (isInPlayableState())
            state = 3;
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException,
            SecurityException,
            IllegalStateException {
        // MediaPlayer accepts a data source only while idle, so an unchanged path just rewinds.
        // The error state forces the path to be set again. For example, the same path after
        // completion seeks to 0 and the state stays 5.
        if (state == 8 || !path.equals(dataSourcePath)) {
            dataSourcePath = path;
            super.setDataSource(path);
            // idle
            state = 0;
        } else {
            seekTo(0);
        }
    }

    public boolean isInPlayableState() {
        return state == 4 || state == 5 || state == 3 || state == 2;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.completionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }
}
