/*
 * Concrete controller view that binds play/pause, audio, loop and full-screen buttons from the
 * mediacontroller layout. Clicks go to the inherited mediaPlayerControl and fullScreenListener,
 * and each click handler also calls the inherited toggle or showForDuration. The muted flag, the
 * local full-screen flag and the loop widget's state are mirrored into button icons, and refresh
 * keeps the play/pause icon in line with the player.
 */
package com.fendaria.ui.views.videoView.mediaControler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.views.videoView.VLoopSetting;

public class MediaController extends MediaControlerBase {

    @BindView(R.id.mediacontroller_play_pause)
    ImageButton mediacontrollerPlayPause;
    @BindView(R.id.btnAudio)
    ImageView btnAudio;
    @BindView(R.id.btnLoop)
    VLoopSetting btnLoop;
    @BindView(R.id.imvFullScreen)
    ImageView imvFullScreen;

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaController(Context context) {
        super(context);
    }

    /**
     * Picks the full-screen icon. The click handler flips it, and setFullScreenUI overwrites it.
     */
    private boolean fullScreen;

    @OnClick(R.id.btnAudio)
    protected void clickbtnAudio() {
        toggle();
        // muted is flipped and the icon redrawn only when setSoundOn reports success;
        // while muted is true the call passes true, otherwise false.
        if (mediaPlayerControl != null && (muted ? mediaPlayerControl.setSoundOn(true) : mediaPlayerControl.setSoundOn(false))) {
            muted = !muted;
            updateButtons();
        }
    }

    @OnClick(R.id.imvFullScreen)
    protected void clickimvFullScreen() {
        // The flag is flipped first so the icon and the listener both see the new state.
        fullScreen = !fullScreen;
        int iconRes;
        if (fullScreen) {
            iconRes = R.drawable.full_screen_close;
        } else {
            iconRes = R.drawable.full_screen_open;
        }
        imvFullScreen.setImageResource(iconRes);
        if (this.fullScreenListener != null)
            this.fullScreenListener.onFullScreenChanged(fullScreen);
        toggle();
    }

    /**
     * Sets the flag and icon from an outside value. Unlike the click handler, it does not call
     * fullScreenListener.
     */
    public void setFullScreenUI(boolean fullscreen) {
        fullScreen = fullscreen;
        int iconRes;
        if (fullScreen) {
            iconRes = R.drawable.full_screen_close;
        } else {
            iconRes = R.drawable.full_screen_open;
        }
        imvFullScreen.setImageResource(iconRes);
        toggle();
    }

    @OnClick(R.id.mediacontroller_play_pause)
    protected void clickmediacontroller_play_pause() {
        togglePlayPause();
        showForDuration(hideTimeout);
    }

    @OnClick(R.id.btnLoop)
    protected void btnLoop() {
        toggle();
        btnLoop.nextState();
        // The widget advances before its state is read. Looping is on for states 1 and 2 and off
        // for every other state.
        if (mediaPlayerControl != null)
            mediaPlayerControl.setLooping(btnLoop.loopState == 2 || btnLoop.loopState == 1);
    }

    /**
     * Only the audio icon depends on state here; refresh sets the play/pause icon.
     */
    @Override
    protected void updateButtons() {
        int resId;
        if (muted) {
            resId = R.drawable.player_btn_audio_mute;
        } else {
            resId = R.drawable.player_btn_audio;
        }
        btnAudio.setImageResource(resId);
    }

    /**
     * A flag only hides its view when it is false; passing true never makes a hidden view visible
     * again.
     */
    public void settingShowComponent(boolean fullscreen, boolean audio, boolean loop) {
        if (!fullscreen)
            imvFullScreen.setVisibility(GONE);
        if (!audio)
            btnAudio.setVisibility(GONE);
        if (!loop)
            btnLoop.setVisibility(GONE);
    }

    /**
     * Uses the same state-to-looping mapping as the loop click, but sets the state directly
     * instead of advancing it. The player is updated only when one is attached.
     */
    public void setLoopState(int state) {
        btnLoop.setState(state);
        if (mediaPlayerControl != null)
            mediaPlayerControl.setLooping(state == 2 || state == 1);
    }

    @Override
    public void refresh() {
        // Returns early before views are bound or before a player is attached; MediaControlHandler
        // calls this on every progress tick while the controller is showing.
        if (mediacontrollerPlayPause == null || mediaPlayerControl == null)
            return;
        if (mediaPlayerControl.isPlaying()) {
            mediacontrollerPlayPause.setImageResource(R.drawable.circle_pause);
        } else {
            mediacontrollerPlayPause.setImageResource(R.drawable.circle_play);
        }
    }

    @Override
    protected void onViewBound() {
        if (mediacontrollerPlayPause != null) {
            mediacontrollerPlayPause.requestFocus();
        }
    }

    /**
     * The play/pause button and the inherited seek bar are disabled along with the view itself;
     * the null checks cover calls made before binding.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (mediacontrollerPlayPause != null)
            mediacontrollerPlayPause.setEnabled(enabled);
        if (mediacontrollerSeekbar != null)
            mediacontrollerSeekbar.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    /**
     * Every id bound in MediaController_ViewBinding must exist in this layout, because each lookup
     * there is required.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.mediacontroller;
    }

}
