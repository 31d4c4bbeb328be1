/*
 * Base for a video control overlay: a FrameLayout that inflates a subclass layout, binds a seek
 * bar and two time labels, and drives a MediaPlayerControl. A MediaControlHandler receives two
 * messages: one refreshes progress and the other is the delayed hide. The show, hide and seek-bar
 * code sends and removes these messages. Showing runs through showForDuration or showAndAutoHide,
 * which notify listeners on the first show, refresh, send the progress message and reschedule the
 * hide. Subclasses supply the layout, onViewBound, updateButtons and refresh, and setMediaPlayer
 * must be called before the controls can act on playback.
 */
package com.fendaria.ui.views.videoView.mediaControler;

import android.content.Context;
import android.media.AudioManager;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.alraRix.utils.Logger;

import generalUtils.helpers.DurationFormat;

public abstract class MediaControlerBase extends FrameLayout {
    /**
     * Auto-hide delay in ms, used after touches, keys and the default show, and after a seek ends.
     */
    protected final int hideTimeout = 2000;
    protected MediaPlayerControl mediaPlayerControl;
    private Context context;
    public boolean isShowing;
    /**
     * When true, showDefault and showForDuration do nothing, and toggle uses showAndAutoHide
     * instead.
     */
    private boolean isLocked;
    /**
     * Last duration in ms read by updateProgress, used to turn seek-bar progress back into a
     * position.
     */
    private long duration;
    /**
     * While true, hide does nothing.
     */
    public boolean hideLocked;
    private AudioManager audioManager;
    /**
     * True during a seek-bar drag; updateProgress then returns 0 without moving the bar.
     */
    public boolean isUserSeeking;
    /**
     * When true, seeks follow the drag and the music stream is muted during it; when false, a
     * single seek happens on release.
     */
    private boolean instantSeeking = false;
    public boolean muted;
    @BindView(R.id.mediacontroller_seekbar)
    protected SeekBar mediacontrollerSeekbar;
    @BindView(R.id.mediacontroller_time_current)
    protected TextView mediacontrollerTimeCurrent;
    @BindView(R.id.mediacontroller_time_total)
    protected TextView mediacontrollerTimeTotal;
    // message 1 hides the controller, message 2 refreshes the progress
    private MediaControlHandler handler;
    @BindView(com.payment.R.id.root)
    protected View root;
    private boolean canShow = true;

    public MediaControlerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MediaControlerBase(Context context) {
        super(context);
        init(context);
    }

    /**
     * In edit mode (layout preview) everything is skipped, so the handler and views stay null.
     * Inflation must come before ButterKnife.bind. The seek bar gets a 0 to 1000 range, so
     * progress is in tenths of a percent.
     */
    private void init(Context context) {
        if (isInEditMode()) {
            return;
        }
        this.context = context;
        handler = new MediaControlHandler(this);
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        ButterKnife.bind(this);
        onViewBound();
        if (mediacontrollerSeekbar != null) {
            mediacontrollerSeekbar.setOnSeekBarChangeListener(seekBarListener);
            mediacontrollerSeekbar.setMax(1000);
        }
    }
    public void setRootBgResource(int res)
    {
        root.setBackgroundResource(res);
    }


    protected abstract void onViewBound();

    protected abstract void updateButtons();

    protected abstract int getLayoutId();


    public void setInstantSeeking(boolean instantSeeking) {
        this.instantSeeking = instantSeeking;
    }

    public void showDefault() {
        if (isLocked) return;
        showForDuration(hideTimeout);
    }

    /**
     * When unlocked, this shows with duration 0, so no hide is scheduled. When locked,
     * showForDuration would return at once, so showAndAutoHide is used with the normal timeout.
     */
    public void toggle() {
        if (isLocked) {
            showAndAutoHide(true);
        } else {
            showForDuration(0);
        }
    }

    /**
     * Like showForDuration, but it ignores isLocked and takes a flag instead of a delay. Listeners
     * and onViewBound run only on the change from hidden to shown, while refresh and the progress
     * message run on every call. The pending hide is removed first, so each call restarts the
     * timer.
     */
    public void showAndAutoHide(boolean autoHide){
        if(!canShow)
            return;
        if (!isShowing) {
            if (showHideListener != null) {
                showHideListener.onShow();
            }
            onViewBound();
            setVisibility(VISIBLE);
            isShowing = true;
            if (onShownListener != null) {
                onShownListener.onShown();
            }
        }
        refresh();
        handler.sendEmptyMessage(2);
        handler.removeMessages(1);
        if (autoHide) {
            Message msg = handler.obtainMessage(1);
            handler.sendMessageDelayed(msg, hideTimeout);
        }
    }

    public void showForDuration(int durationMs) {
        if (isLocked) {
            return;
        }
        if(!canShow)
            return;
        if (!isShowing) {
            if (showHideListener != null) {
                showHideListener.onShow();
            }
            onViewBound();
            setVisibility(VISIBLE);
            isShowing = true;
            if (onShownListener != null) {
                onShownListener.onShown();
            }
        }
        refresh();
        handler.sendEmptyMessage(2);
        handler.removeMessages(1);
        // A duration of 0 keeps the controller shown until hide is called.
        if (durationMs != 0) {
            Message msg = handler.obtainMessage(1);
            handler.sendMessageDelayed(msg, durationMs);
        }
    }

    public void onControllerShown() {

    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    /**
     * onHide runs before the view is hidden and onHidden after. An IllegalArgumentException from
     * setVisibility is logged, and the controller is still marked hidden.
     */
    public void hide() {
        if (hideLocked)
            return;
        if (isShowing) {
            if (showHideListener != null) {
                showHideListener.onHide();
            }
            try {
                handler.removeMessages(2);
                setVisibility(GONE);
            } catch (IllegalArgumentException ex) {
                Logger.log("MediaController already removed");
            }
            isShowing = false;
            if (onHiddenListener != null) {
                onHiddenListener.onHidden();
            }
        }
    }

    public void setOnShownListener(OnShownListener l) {
        onShownListener = l;
    }

    public void setOnHiddenListener(OnHiddenListener l) {
        onHiddenListener = l;
    }

    public abstract void refresh();


    /**
     * Sets the bar to position/duration scaled to 0..1000 and the secondary progress to the buffer
     * percent times 10, then fills both labels. It returns the position in ms, or 0 when there is
     * no control, the user is dragging, there is no bar or playback has completed. For example,
     * position 30000 and duration 120000 give 1000*30000/120000 = 250; 1000L keeps the product in
     * long.
     */
    public long updateProgress() {
        if (mediaPlayerControl == null || isUserSeeking)
            return 0;
        if (mediacontrollerSeekbar == null)
            return 0;
        if (mediaPlayerControl.isCompleted()) {
            mediacontrollerSeekbar.setProgress(mediacontrollerSeekbar.getMax());
            return 0;
        }
        long position = mediaPlayerControl.getCurrentPosition();
        long duration = mediaPlayerControl.getDuration();
        if (mediacontrollerSeekbar != null) {
            if (duration > 0) {
                long pos = 1000L * position / duration;
                mediacontrollerSeekbar.setProgress((int) pos);
            }
            int percent = mediaPlayerControl.getBufferPercentage();
            mediacontrollerSeekbar.setSecondaryProgress(percent * 10);
        }
        this.duration = duration;
        if (mediacontrollerTimeTotal != null)
            mediacontrollerTimeTotal.setText(DurationFormat.formatDuration(duration));
        if (mediacontrollerTimeCurrent != null)
            mediacontrollerTimeCurrent.setText(DurationFormat.formatDuration(position));
        return position;
    }

    /**
     * Consumes every touch; when the view is enabled it also shows the controller and restarts the
     * 2 s hide.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            showForDuration(hideTimeout);
        }
        return true;
    }

    /**
     * Shows the controller but returns false, so the event is not consumed.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        showForDuration(hideTimeout);
        return false;
    }

    /**
     * Play/pause keys toggle only on the first press (repeat count 0). Stop pauses only if
     * playing. Back and menu hide the controller and are consumed. Any other key shows the
     * controller and continues through normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (event.getRepeatCount() == 0 && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE)) {
            togglePlayPause();
            showForDuration(hideTimeout);
            onViewBound();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (mediaPlayerControl != null && mediaPlayerControl.isPlaying()) {
                mediaPlayerControl.pause(true);
                refresh();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            hide();
            return true;
        } else {
            showForDuration(hideTimeout);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Flips playback through the control, then lets the subclass redraw.
     */
    protected void togglePlayPause() {
        if (mediaPlayerControl == null)
            return;
        if (mediaPlayerControl.isPlaying()) {
            mediaPlayerControl.pause(true);
        } else {
            mediaPlayerControl.start();
        }
        refresh();
    }


    /**
     * A null player is ignored and the old control is kept. The mute state is read into muted
     * before updateButtons so the buttons can reflect it.
     */
    public void setMediaPlayer(MediaPlayerControl player) {
        if(player==null)
            return;
        mediaPlayerControl = player;
        muted = player.isMuted();
        updateButtons();
        refresh();
    }

    public interface MediaPlayerControl {
        void start();

        void pause(boolean userAction);

        int getDuration();

        int getCurrentPosition();

        void seekTo(long pos);

        boolean isPlaying();

        int getBufferPercentage();

        boolean setSoundOn(boolean soundOn);

        boolean isMuted();

        void setLooping(boolean looping);

        boolean isCompleted();
    }

    public interface FullScreenChangeListener {
        void onFullScreenChanged(boolean fullScreen);
    }

    public interface OnShownListener {
        void onShown();
    }

    public interface OnHiddenListener {
        void onHidden();
    }


    public interface ShowHideListener {
        void onShow();

        void onHide();
    }


    public ShowHideListener showHideListener;

    private OnShownListener onShownListener;
    private OnHiddenListener onHiddenListener;
    public FullScreenChangeListener fullScreenListener;

    /**
     * During a drag, the controller stays up for an hour (3600000 ms) and progress messages stop,
     * so the bar is not moved under the finger.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar bar) {
            isUserSeeking = true;
            showForDuration(3600000);
            handler.removeMessages(2);
            if (instantSeeking) {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser) {
                return;
            }
            // Progress is per mille of the stored duration: 250 out of 1000 on a 120000 ms video
            // gives 30000 ms.
            long newPosition = (duration * progress) / 1000L;
            String time = DurationFormat.formatDuration(newPosition);
            if (instantSeeking) {
                mediaPlayerControl.seekTo(newPosition);
            }
            if (mediacontrollerTimeCurrent != null)
                mediacontrollerTimeCurrent.setText(time);
        }

        public void onStopTrackingTouch(SeekBar bar) {
            if (mediaPlayerControl == null)
                return;
            if (!instantSeeking) {
                mediaPlayerControl.seekTo((duration * bar.getProgress()) / 1000L);
            }
            // Restores the normal hide timeout, unmutes whether or not seeking was instant, and
            // resumes progress after 1000 ms.
            showForDuration(hideTimeout);
            handler.removeMessages(2);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            isUserSeeking = false;
            handler.sendEmptyMessageDelayed(2, 1000);
        }
    };

}
