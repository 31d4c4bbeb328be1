/*
 * A player bar view with a play button, seek bar, time labels, an optional script button and a
 * loop toggle. Every instance shares one static AudioPlayerController: clicks, loads, seeks and
 * detaching all go through it, with the view passed as an argument. The loop choice is saved under
 * "LOOP_AUDIO_STATE" in Prefs and restored in preload mode. Opening the script releases the shared
 * controller, so the next view that is created makes a new one.
 */
package com.fendaria.utils.sound;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaria.tieng.anh.phat.am.R;
import com.alraRix.utils.Prefs;

import generalUtils.helpers.DurationFormat;

public class VPlayAudio extends LinearLayout {
    /**
     * Static and shared, so one controller serves every view. It is null after releaseController
     * until a view is built or its play button is pressed.
     */
    public static AudioPlayerController controller = null;

    @BindView(R.id.btnPlay)
    Button btnPlay;
    @BindView(com.lantevel.R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvCurrentTime)
    TextView tvCurrentTime;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tvTotalTime)
    TextView tvTotalTime;
    @BindView(R.id.btnShowScript)
    TextView btnShowScript;
    @BindView(R.id.imvLoopState)
    ImageView imvLoopState;

    /**
     * Read by onClickBtnShowScript to pass the audio on to the preview screen; this class never
     * assigns it.
     */
    public String audioPath;
    public boolean looping;
    /**
     * Reaches the player only through onClickImvLoopState; preload mode sets just the field and
     * the icon.
     */
    public boolean loopEnabled;
    public ProgressListener listener = null;

    public VPlayAudio(Context context) {
        super(context);
        initViews(context);
    }

    public VPlayAudio(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        if (controller == null)
            controller = new AudioPlayerController();
        // The layout must be inflated into this view before ButterKnife.bind, which looks the ids
        // up among this view's children.
        LayoutInflater.from(context).inflate(R.layout.v_play_audio, this);
        ButterKnife.bind(this);
        // The loop and script buttons stay hidden until preload mode or setShowScripButton shows
        // them.
        imvLoopState.setVisibility(GONE);
        setupSeekBar();

        btnShowScript.setVisibility(GONE);
    }

    @OnClick(R.id.imvLoopState)
    public void onClickImvLoopState() {
        loopEnabled = !loopEnabled;
        // Takes effect at once only if the controller already has a player; otherwise the value is
        // just saved.
        if (controller != null && controller.player != null)
            controller.player.setLooping(loopEnabled);
        Prefs.putBoolean("LOOP_AUDIO_STATE", loopEnabled);
        updateLoopIcon();
    }

    @OnClick(R.id.btnShowScript)
    public void onClickBtnShowScript() {
        String script = (String) btnShowScript.getTag();
        // Releasing first stops this audio. The preview screen's own VPlayAudio then creates a
        // fresh controller in initViews.
        releaseController();
        ActivityPreviewScript.start(getContext(), audioPath, script);
    }

    private void updateLoopIcon() {
        if (loopEnabled) {
            imvLoopState.setImageResource(R.drawable.loop_red);
        } else {
            imvLoopState.setImageResource(R.drawable.loop_gray);
        }
    }

    @OnClick(R.id.btnPlay)
    public void onClickBtnPlay() {
        // Recreated here too, because releaseController may have cleared it while this view stayed
        // on screen.
        if (controller == null) {
            controller = new AudioPlayerController();
        }
        controller.play(this);
    }

    public void setShowScripButton(String script) {
        if (TextUtils.isEmpty(script)) {
            btnShowScript.setVisibility(GONE);
        } else {
            btnShowScript.setVisibility(VISIBLE);
            // The script is kept in the button's tag and read back on click. An empty or null
            // script hides the button.
            btnShowScript.setTag(script);
        }
    }

    public void setPlayAudio(String audioPath, boolean autoplay) {
        setPlayAudio(audioPath, autoplay, false, false);
    }

    public void setPlayAudioAndPreload(String audioPath, boolean autoplay) {
        // The caller's flag selects preload mode, not autoplay; autoplay and playFromBeginning are
        // always false here.
        setPlayAudio(audioPath, false, false, autoplay);
    }

    public void setPlayAudio(String audioPath, boolean autoplay,
                             boolean playFromBeginning, boolean preloadMode) {
        if (preloadMode) {
            imvLoopState.setVisibility(VISIBLE);
            // Loop is on by default when nothing has been saved.
            loopEnabled = Prefs.getBoolean("LOOP_AUDIO_STATE", true);
            updateLoopIcon();
        }
        // Does nothing while the controller is released.
        if (controller != null)
            controller.load(this, audioPath, autoplay, playFromBeginning);
    }

    public interface ProgressListener {
        void onProgress(int time, int totalTime);
    }

    private void setupSeekBar() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; progress set from code is ignored, so updating the bar
                // cannot trigger a seek. Progress is read as a percentage of the duration: a
                // duration of 200000 with progress 25 seeks to 50000.
                if (fromUser && controller != null) {
                    int seekPos = (int) (controller.getDuration(VPlayAudio.this)
                            * (progress / 100f));
                    controller.seekTo(VPlayAudio.this, seekPos);
                    tvCurrentTime.setText(DurationFormat.formatDuration(seekPos));
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // The controller is static and outlives any single view, so it is told when this view
        // leaves the window.
        if (controller != null)
            controller.detach(this);
        super.onDetachedFromWindow();
    }

    /**
     * Static, so any caller can stop playback for every view. The next view built or the next play
     * click creates a new controller.
     */
    public static void releaseController() {
        if (controller != null) {
            controller.release();
            controller = null;
        }
    }
}
