/*
 * One shared player serves many VPlayAudio views, so the controller tracks which view is attached
 * and sends every state change and progress tick to that view only. A view counts as loaded when
 * its audioPath equals the player's data source. load, play and start compare these to decide
 * whether to resume, restart or reset the player with new data. startWhenPrepared carries a play
 * request across prepareAsync until onPrepared. Progress ticks run on a main-thread Handler every
 * 500 ms while audio plays, and stop whenever the attached view changes or detaches.
 */
package com.fendaria.utils.sound;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.fendaria.tieng.anh.phat.am.R;

import generalUtils.helpers.DurationFormat;

/**
 * The one MediaPlayer behind every VPlayAudio. The view that last started its audio is the
 * attached one: it shows the play state, the loading spinner, the seek bar (0-100) and the times,
 * and its listener gets the progress while it plays. load stores the path in the view and plays
 * only when asked to.
 */
public class AudioPlayerController {
    /**
     * Created on the first start and released by release; null before the first start and after
     * release.
     */
    public StatefulMediaPlayer player;
    /**
     * The only view the player updates; null when no view shows the loaded audio.
     */
    private VPlayAudio attached;
    /**
     * Tells onPrepared whether to start playback; set when a start has to wait for preparation,
     * cleared by stop, and flipped by a tap during preparation.
     */
    private boolean startWhenPrepared;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reschedules itself only while audio plays, so after a pause or completion it makes one last
     * update and stops.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            showProgress();
            if (player != null && player.isPlaying()) {
                handler.postDelayed(this, 500);
            }
        }
    };

    public void load(VPlayAudio v, String path, boolean autoplay, boolean playFromBeginning) {
        // The path is stored even when nothing plays, so a later play or start can load it.
        v.audioPath = path;
        // A view shown again for the audio still loaded takes it back.
        if (attached == null && isLoaded(path)) {
            attached = v;
        }
        // Only the attached view that shows the loaded path gets the live state; any other view is
        // reset to idle, because the player is not showing its audio.
        if (v == attached && isLoaded(path)) {
            showState();
            // Posted: load runs while a row binds, when the listener may not change the list.
            handler.removeCallbacks(progressUpdater);
            handler.post(progressUpdater);
        } else {
            showIdle(v);
        }
        // autoplay goes through start, which also handles a path that is not loaded yet.
        if (autoplay) {
            start(v, playFromBeginning);
        }
    }

    /**
     * Play/pause for the view's own audio; another view's audio is replaced by this one's.
     */
    public void play(VPlayAudio v) {
        // Toggling applies only when this view owns the loaded audio; otherwise it falls through
        // to start, which takes the player over.
        if (v == attached && isLoaded(v.audioPath)) {
            if (player.isPlaying()) {
                player.pause();
            } else if (player.isInPlayableState()) {
                // Looping is read again on each resume, since the loop setting may have changed
                // while paused.
                player.setLooping(isLooping(v));
                player.start();
                startProgress();
            } else {
                // still preparing: a second tap cancels the start
                startWhenPrepared = !startWhenPrepared;
            }
            // Runs after any of the three branches, so the button text and spinner follow the new
            // state.
            showState();
            return;
        }
        start(v, false);
    }

    /**
     * Takes the player for the view: it clears the previous view's display, then resumes if the
     * path is loaded, or loads it asynchronously if not.
     */
    private void start(VPlayAudio v, boolean fromBeginning) {
        // A view that was never given a path cannot start.
        if (v.audioPath == null) {
            return;
        }
        // The old view's tick is stopped and its display cleared before attached moves; otherwise
        // it would keep showing the new audio's progress.
        if (attached != null && attached != v) {
            handler.removeCallbacks(progressUpdater);
            showIdle(attached);
        }
        attached = v;
        if (player == null) {
            createPlayer();
        }
        if (isLoaded(v.audioPath)) {
            if (player.isInPlayableState()) {
                if (fromBeginning) {
                    // fromBeginning rewinds audio that is already loaded; without it, playback
                    // resumes from the current position.
                    player.seekTo(0);
                }
                player.setLooping(isLooping(v));
                player.start();
                startProgress();
            } else {
                // The path is loaded but still preparing, so playback is left to onPrepared.
                startWhenPrepared = true;
            }
            showState();
            return;
        }
        try {
            // reset returns the player to the idle state, the only state in which setDataSource is
            // accepted.
            player.reset();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(v.audioPath);
            player.setLooping(isLooping(v));
            // Set before prepareAsync, because onPrepared can arrive at any time after it and must
            // find the request.
            startWhenPrepared = true;
            // Shown before preparing, so the view reflects the new source at once.
            showState();
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A failing source lands here; the player is reset to idle so it can take the next
            // source.
            player.reset();
            showState();
        }
    }

    private void startProgress() {
        // Removing first keeps at most one ticking chain alive; two chains would update twice as
        // often.
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
    }

    private void createPlayer() {
        player = new StatefulMediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Only a pending request starts playback; a cancelled one leaves the audio
                // prepared and paused, with its duration shown.
                if (startWhenPrepared) {
                    player.start();
                    startProgress();
                }
                showState();
                showProgress();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Progress first, so the bar shows the final position; then the button returns to
                // its play text.
                showProgress();
                showState();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showState();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
    }

    /**
     * With the loop icon shown (preload mode) the saved loop setting decides, otherwise the
     * view's looping flag.
     */
    private boolean isLooping(VPlayAudio v) {
        if (v.imvLoopState.getVisibility() == View.VISIBLE) {
            return v.loopEnabled;
        }
        return v.looping;
    }

    private boolean isLoaded(String path) {
        // Compares by path, so two views with the same path both count as loaded; attached decides
        // which of them shows it.
        return player != null && path != null && path.equals(player.getDataSourcePath())
                && player.getState() != 8;
    }

    private void showState() {
        if (attached == null) {
            return;
        }
        // Read from the player each time rather than stored, so the display cannot drift from the
        // real state.
        boolean playing = player != null && player.isPlaying();
        boolean preparing = player != null && player.getDataSourcePath() != null && player.getState() == 0;
        attached.btnPlay.setText(playing ? R.string.dung_phat : R.string.phat);
        attached.progressBar.setVisibility(preparing ? View.VISIBLE : View.GONE);
    }

    /**
     * Puts a view back to zero: play text, no spinner, an empty bar and both times at 0.
     */
    private void showIdle(VPlayAudio v) {
        v.btnPlay.setText(R.string.phat);
        v.progressBar.setVisibility(View.GONE);
        v.seekBar.setProgress(0);
        v.tvCurrentTime.setText(DurationFormat.formatDuration(0));
        v.tvTotalTime.setText(DurationFormat.formatDuration(0));
    }

    private void showProgress() {
        // Position and duration are read only in a playable state.
        if (attached == null || player == null || !player.isInPlayableState()) {
            return;
        }
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        // Long arithmetic keeps position * 100 from overflowing an int; 90,000 ms of 180,000 gives
        // 50, and a duration of 0 or less gives 0.
        attached.seekBar.setProgress(duration > 0 ? (int) (position * 100L / duration) : 0);
        attached.tvCurrentTime.setText(DurationFormat.formatDuration(position));
        attached.tvTotalTime.setText(DurationFormat.formatDuration(duration));
        // The listener is optional; a view without one gets only the bar and times.
        if (attached.listener != null) {
            attached.listener.onProgress(position, duration);
        }
    }

    /**
     * In ms; 0 until the view's audio is prepared.
     */
    public int getDuration(VPlayAudio v) {
        // A different view gets 0, not the length of the other audio.
        if ((v == null || v == attached) && player != null && player.isInPlayableState()) {
            return player.getDuration();
        }
        return 0;
    }

    /**
     * A null view means whichever audio is loaded.
     */
    public void seekTo(VPlayAudio v, int ms) {
        // Ignored while preparing, or when another view owns the player.
        if ((v == null || v == attached) && player != null && player.isInPlayableState()) {
            player.seekTo(ms);
            showProgress();
        }
    }

    public void stop() {
        // Also cancels a pending start, so audio still preparing does not begin once it is ready.
        startWhenPrepared = false;
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        showState();
    }

    /**
     * The view no longer shows the audio; the audio itself goes on.
     */
    public void detach(VPlayAudio v) {
        // Only the attached view can detach. Playback and the player stay, so the next load of the
        // same path reattaches through load's check.
        if (v == attached) {
            handler.removeCallbacks(progressUpdater);
            attached = null;
        }
    }

    public void release() {
        handler.removeCallbacks(progressUpdater);
        // Full teardown: player becomes null, so the next start creates a new one.
        if (player != null) {
            player.release();
            player = null;
        }
        if (attached != null) {
            // The attached view is shown as idle before it is let go, so it does not keep a stale
            // play state.
            showIdle(attached);
            attached = null;
        }
    }
}
