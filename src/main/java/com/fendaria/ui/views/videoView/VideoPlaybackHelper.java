/*
 * Wraps one MediaPlayer for a CustomTextureVideoView and keeps the overlay views (loading spinner,
 * play button, state, end and pause views) in step with the player's state. setVideoPath and
 * setVideoSource both go through openSource. openSource creates the player on first use with
 * prepareMediaPlayer, or resets the existing one, then sets the data source through a callback and
 * starts async preparation. If the view has no surface yet, it marks pendingPrepare instead.
 * playState tracks where the player is, and targetState records a start or pause asked for before
 * the player could honour it; the prepared, seek-complete and info callbacks read both to decide
 * whether to start. attachViews must run before the methods that touch loadingBar or playButton,
 * and release drops the player so the next open builds a new one.
 */
package com.fendaria.ui.views.videoView;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.fendaria.tieng.anh.phat.am.R;
import com.alraRix.async.DataCallback;
import com.alraRix.utils.Logger;

import generalUtils.helpers.AndroidUtils;
import generalUtils.ui.MyApplication;

import java.io.IOException;

public class VideoPlaybackHelper {
    /**
     * Cleared at the start of every openSource and by release, so it only reflects the most recent
     * source.
     */
    public boolean pendingPrepare;
    private final Context context;
    private final CustomTextureVideoView videoView;
    private ProgressBar loadingBar;
    public MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnInfoListener infoListener;
    public MediaPlayer.OnCompletionListener completionListener;
    protected MediaPlayer.OnSeekCompleteListener seekCompleteListener;
    public View playButton;
    public View stateView;
    public View endView;
    public View pauseView;
    /**
     * Position in ms stored by seekTo while the player is not yet in a playback state; the
     * prepared callback seeks to it when it is above 0 and then resets it to 0.
     */
    public long seekWhenReady;
    /**
     * When true, setStateViewVisible(false) leaves stateView shown.
     */
    public boolean keepViewVisible;
    public MediaPlayer mediaPlayer;
    // 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed
    public int playState = 0;
    /**
     * Records a state wanted before the player could reach it: 3 from start while not ready, 4
     * from pause while not playing. start and pause reset it to 0 once they act on the player.
     */
    public int targetState = 0;
    /**
     * When true, the prepared callback skips the surface attach, the controller enable and the
     * pending seek, and starts only if targetState is 3; openSource sets it to false.
     */
    private boolean suppressAutoStart;
    private boolean controlsDisabled;
    /**
     * Last path given to setVideoPath, kept through release so reopenIfNeeded can rebuild the
     * player.
     */
    private String savedPath;
    protected String videoPath;
    private MediaPlayer.OnPreparedListener internalPreparedListener;
    /**
     * When equal to the next path, openSource reuses the current player instead of resetting it,
     * then clears this field.
     */
    private String lastPath;
    /**
     * Applied to the player by setLooping, on every start, and after prepare when playback is not
     * started.
     */
    private boolean looping = false;
    public VideoPlaybackHelper(Context context, CustomTextureVideoView videoView) {
        this.context = context;
        this.videoView = videoView;
    }

    /**
     * Disabling hides playButton at once; enabling shows it only when the player is ready but not
     * playing, since during playback the button stays hidden.
     */
    public void setControlsDisabled(boolean controlsDisabled) {
        this.controlsDisabled = controlsDisabled;
        if (playButton != null) {
            if (controlsDisabled) {
                playButton.setVisibility(View.GONE);
            } else if (isInPlaybackState() && !isPlaying()) {
                playButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setStateViewVisible(boolean isVisible) {
        if (stateView == null) {
            return;
        }
        if (isVisible) {
            stateView.setVisibility(View.VISIBLE);
        } else if (!keepViewVisible) {
            stateView.setVisibility(View.GONE);
        }
    }

    public void setEndViewVisible(boolean isVisible) {
        if (endView == null) {
            return;
        }
        if (isVisible) {
            endView.setVisibility(View.VISIBLE);
        } else {
            endView.setVisibility(View.GONE);
        }
    }

    /**
     * The spinner is only for paths starting with "http": any other non-null path forces it hidden
     * whatever isVisible says, while a null videoPath (as after release) lets isVisible decide.
     */
    public void setLoadingVisible(boolean isVisible) {
        if (videoPath != null && !(videoPath.startsWith("http"))) {
            loadingBar.setVisibility(View.GONE);
            return;
        }
        if (isVisible) {
            loadingBar.setVisibility(View.VISIBLE);
        } else {
            loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before setLoadingVisible, setPlayButtonVisible or hideControlsAfter, which use
     * loadingBar and playButton without null checks.
     */
    public void attachViews(FrameLayout container) {
        loadingBar = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
        FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        loadingParams.gravity = Gravity.CENTER;
        container.addView(loadingBar, loadingParams);
        loadingBar.setVisibility(View.GONE);
        playButton = new View(context);
        // 50 dp converted to pixels gives a square button centred in the container.
        int playButtonSize = AndroidUtils.dpToPx(50.0F);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(playButtonSize, playButtonSize);
        params.gravity = Gravity.CENTER;
        playButton.setBackgroundResource(R.drawable.video_play_icon);
        container.addView(playButton, params);
        // Taps toggle playback only from the prepared state on; before that they do nothing. They
        // go through videoView rather than this helper's start and pause.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInPlaybackState()) {
                    if (!isPlaying()) {
                        videoView.start();
                    } else {
                        videoView.pause(true);
                    }
                }
            }
        });
    }

    /**
     * Creates a new MediaPlayer, wires all listeners to it and hands it to
     * videoView.applyPlayerState. openSource calls this only when mediaPlayer is null, and release
     * clears that field, so a later open builds a fresh player.
     */
    public void prepareMediaPlayer() {
        internalPreparedListener = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The external listener runs first, while playState still reads 1.
                if (preparedListener != null)
                    preparedListener.onPrepared(mp);
                playState = 2;
                Logger.log("Custom video: Prepare complete");
                if (suppressAutoStart) {
                    if (targetState == 3) {
                        start();
                    }
                    return;
                }
                // On prepare, the surface is attached and the controller enabled, then either a
                // pending seek is applied or playback is started if targetState is 3. For example,
                // seekTo(5000) before prepare leaves seekWhenReady at 5000; here the player seeks
                // to 5000 and returns, and onSeekComplete then starts it if targetState is 3.
                videoView.attachSurface(mp, true);
                videoView.enableController();

                if (seekWhenReady > 0) {
                    mp.seekTo((int) seekWhenReady);
                    seekWhenReady = 0;
                    return;
                }
                if (targetState == 3) {
                    start();
                } else {
                    mp.setLooping(looping);
                }
            }
        };
        MediaPlayer.OnSeekCompleteListener internalSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete(mp);
                }
                // Resumes after a seek if a start was requested or playback was already running,
                // so seeking while playing keeps playing.
                if (targetState == 3 || playState == 3) {
                    start();
                }
                videoView.onVideoEnd(mp);
            }
        };
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(internalPreparedListener);
        mediaPlayer.setOnSeekCompleteListener(internalSeekCompleteListener);
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (videoView.sizeChangedListener != null) {
                    videoView.sizeChangedListener.onVideoSizeChanged(mp, width, height);
                }
                videoView.onVideoSizeChanged(mp, width, height);
            }
        });

        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (infoListener != null)
                    infoListener.onInfo(mp, what, extra);
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        // When the first frame renders, the overlays are hidden only if playback
                        // is wanted; otherwise the player is paused so one frame shows without the
                        // video running on.
                        if (playState == 3 || targetState == 3) {
                            setLoadingVisible(false);
                            setStateViewVisible(false);
                            setPauseViewVisible(false);
                            setEndViewVisible(false);
                        } else {
                            if (mp.isPlaying()) {
                                mp.pause();
                                Logger.log("Pause in on info");
                            }
                        }
                        break;
                }
                Logger.log("onInfo: what: " + what + ", extra: " + extra);
                // Returning false reports the info as not handled.
                return false;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // State 5 and the play and pause views are set only when not looping; the listener
                // and videoView.onVideoEnd run in both cases.
                if (!mp.isLooping()) {
                    playState = 5;
                    setPlayButtonVisible(true);
                    setPauseViewVisible(true);
                }
                Logger.log("Play video Complete");
                if (completionListener != null) {
                    completionListener.onCompletion(mp);
                }
                videoView.onVideoEnd(mp);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so MediaPlayer does not follow it
                // with a call to the completion listener.
                return true;
            }
        });
        videoView.applyPlayerState(mediaPlayer);
    }


    /**
     * Does nothing while controls are disabled. Hiding is skipped while paused (4) or completed
     * (5), so the button stays as the way to resume. Showing also refreshes the icon. Requires
     * attachViews to have run first.
     */
    public void setPlayButtonVisible(boolean isVisible) {
        if (controlsDisabled) {
            return;
        }
        if (isVisible) {
            playButton.setVisibility(View.VISIBLE);
            updatePlayButtonIcon();
        } else {
            if (playState != 4 && playState != 5) {
                playButton.setVisibility(View.GONE);
            }
        }
    }

    public void setPauseViewVisible(boolean isVisible) {
        if (pauseView == null) {
            return;
        }
        if (isVisible) {
            pauseView.setVisibility(View.VISIBLE);
        } else {
            pauseView.setVisibility(View.GONE);
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    /**
     * True from prepared (2) through completed (5), so isPlaying, getCurrentPosition and
     * getDuration touch the player only then and otherwise return false or 0.
     */
    public boolean isInPlaybackState() {
        return (playState == 4 || playState == 5 || playState == 3 || playState == 2);
    }

    /**
     * Seeks at once when ready; otherwise stores msec for the prepared callback. The int cast
     * truncates values beyond Integer.MAX_VALUE ms.
     */
    public void seekTo(long msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo((int) msec);
            seekWhenReady = 0;
        } else {
            seekWhenReady = msec;
        }
    }

    public boolean isPlaying() {
        if (isInPlaybackState()) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public int getDuration() {
        if (isInPlaybackState()) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * When playing, this shows pauseView, pauses the player, sets state 4, clears targetState so
     * the callbacks will not restart playback, and shows the play button. Otherwise it only
     * records targetState 4, which also replaces a pending start (3).
     */
    public void pause() {
        try {
            if (isPlaying()) {
                if (pauseView != null) {
                    pauseView.setVisibility(View.VISIBLE);
                }
                mediaPlayer.pause();
                playState = 4;
                targetState = 0;
                if (playButton != null && !controlsDisabled) {
                    setPlayButtonVisible(true);
                }
            } else {
                targetState = 4;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * When ready, this hides the pause and state views, starts the player, reapplies looping,
     * reattaches the surface and sets state 3. When not ready, it shows the spinner and sets
     * targetState 3 so the prepared callback starts playback. In both cases the controls hide 600
     * ms later.
     */
    public void start() {
        try {
            if (isInPlaybackState()) {
                setPauseViewVisible(false);
                setStateViewVisible(false);
                mediaPlayer.start();
                mediaPlayer.setLooping(looping);
                videoView.attachSurface(mediaPlayer,false);
                playState = 3;
                targetState = 0;
            } else {
                setLoadingVisible(true);
                targetState = 3;
            }
            hideControlsAfter(600);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Refreshes the icon now and, after delay ms on the main handler, hides playButton and the
     * view's media controller. Earlier posts are not cancelled, so each call adds another delayed
     * hide.
     */
    public void hideControlsAfter(int delay) {
        updatePlayButtonIcon();
        MyApplication.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playButton.setVisibility(View.GONE);
                if (videoView.getMediaController() != null)
                    videoView.getMediaController().hide();
            }
        }, delay);
    }

    /**
     * Shared path for both setters. It resets the flags and shows the pause and state views. It
     * then either reuses the player for a repeated path or resets or creates it, lets dataCallback
     * set the source, and prepares it. Exceptions are caught and printed, leaving the state
     * wherever it had got to.
     */
    private void openSource(String path, DataCallback<MediaPlayer> dataCallback) {
        try {
            pendingPrepare = false;
            this.videoPath = path;
            suppressAutoStart = false;
            setPauseViewVisible(true);
            setStateViewVisible(true);
            // For the same path as lastPath, the current player is kept and lastPath is cleared so
            // only one reuse happens. If the player is already prepared (2), only the surface is
            // reattached.
            if (lastPath != null && path.equals(lastPath)) {
                lastPath = null;
                setLoadingVisible(true);
                if (playState == 2) {
                    videoView.attachSurface(mediaPlayer, true);
                }
                return;
            }
            Logger.log("CustomTextureVideoView setVideoPath " + path);
            if (mediaPlayer == null) {
                prepareMediaPlayer();
            } else {
                try {
                    // reset returns an existing player to idle so a new data source can be set on
                    // it.
                    mediaPlayer.reset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A null path leaves the reset player unprepared, although playState still becomes 1.
            if (path != null) {
                // dataCallback is expected to set the data source, since prepareAsync follows
                // straight after.
                dataCallback.onData(mediaPlayer);
                if (videoView.surface != null) {
                    mediaPlayer.prepareAsync();
                } else {
                    // no surface yet; prepared once it becomes available
                    pendingPrepare = true;
                }
            }
            playState = 1;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Remembers path for reopenIfNeeded and sets it as the data source; an IOException from
     * setDataSource is only printed.
     */
    public void setVideoPath(final String path) {
        savedPath= path;
        openSource(path, new DataCallback<MediaPlayer>() {
            @Override
            public void onData(MediaPlayer mediaPlayer) {
                try {
                    mediaPlayer.setDataSource(path);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setVideoSource(String path, DataCallback dataCallback) {
        openSource(path, dataCallback);
    }

    /**
     * Returns all state to idle (0) but keeps savedPath, so reopenIfNeeded can restore playback.
     * Errors from releasing the player are caught so the fields and views are still reset.
     * playState is zeroed before the view calls, so setPlayButtonVisible(false) is not blocked by
     * a paused or completed state. attachViews must have run.
     */
    public void release() {
        pendingPrepare = false;
        videoPath = null;
        lastPath = null;
        playState = 0;
        targetState = 0;
        try {

            if (mediaPlayer != null) {
                mediaPlayer.release();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaPlayer = null;

        setPauseViewVisible(true);
        setStateViewVisible(true);
        setPlayButtonVisible(false);
        setLoadingVisible(false);
    }

    /**
     * Stored for later starts and applied now if a player exists.
     */
    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise; needs attachViews first.
     */
    public void updatePlayButtonIcon() {
        if (isPlaying()) {
            playButton.setBackgroundResource(R.drawable.video_pause_icon);
        } else {
            playButton.setBackgroundResource(R.drawable.video_play_icon);
        }
    }

    /**
     * Acts only after release (player null) when a path is saved. It reopens that path and calls
     * seekTo(1); since playState is 1 at that point, the 1 ms is stored and applied by the
     * prepared callback.
     */
    public void reopenIfNeeded() {
        if (mediaPlayer == null && !TextUtils.isEmpty(savedPath)) {
            setVideoPath(savedPath);
            seekTo(1);
        }
    }
}
