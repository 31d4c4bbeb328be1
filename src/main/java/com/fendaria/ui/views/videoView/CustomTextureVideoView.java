/*
 * Plays video into a TextureView that fills this frame. The player itself is handled by a
 * VideoPlaybackHelper, and play, pause, seek and sound control are exposed to a
 * MediaControlerBase. When the texture appears, a Surface is created and set on the helper's
 * MediaPlayer, and a prepare that was waiting for it is started. Once the video size is known,
 * adjustVideoSize rewrites this view's layout params to fit its box; if the view has no params
 * yet, the size is retried from onSizeChanged. Detaching or destroying the texture releases the
 * player, and reattaching asks the helper to reopen it.
 */
package com.fendaria.ui.views.videoView;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fendaria.ui.views.videoView.mediaControler.MediaControlerBase;
import com.alraRix.async.DataCallback;
import com.alraRix.utils.Logger;

public class CustomTextureVideoView extends FrameLayout implements TextureView.SurfaceTextureListener, MediaControlerBase.MediaPlayerControl {

    public String videoPath;
    public TextureView textureView;
    public VideoPlaybackHelper videoController;
    /**
     * Flags read by adjustVideoSize: fullScreen measures against the display, keepAspectRatio
     * scales to the box width, and layoutLocked skips resizing.
     */
    public boolean fullScreen, keepAspectRatio, layoutLocked;
    private boolean muted;
    MediaPlayer.OnVideoSizeChangedListener sizeChangedListener;
    public MediaPlayer.OnVideoSizeChangedListener videoSizeListener;
    public Surface surface;

    private MediaControlerBase mediaController;
    private ViewGroup.LayoutParams layoutParams;
    /**
     * pendingWidth and pendingHeight hold a video size that arrived before layout params existed,
     * with 0 meaning none; maxHeight caps the height, with 0 meaning no cap.
     */
    private int pendingWidth, pendingHeight, maxHeight;
    private PlaybackEventListener playbackListener;

    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener sizeListener) {
        this.sizeChangedListener = sizeListener;
    }

    public CustomTextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CustomTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomTextureVideoView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // In the layout editor nothing is created, so textureView and videoController stay null
        // there.
        if (isInEditMode())
            return;
        this.textureView = new TextureView(context);
        this.textureView.setBackgroundResource(0);
        this.textureView.setSurfaceTextureListener(this);
        // The texture fills the frame.
        FrameLayout.LayoutParams textureParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        this.textureView.setVisibility(VISIBLE);
        textureParams.gravity = Gravity.CENTER;
        addView(this.textureView, textureParams);

        videoController = new VideoPlaybackHelper(getContext(), this);
        videoController.attachViews(this);
    }

    /**
     * The controller must be non-null. It starts disabled until enableController is called.
     */
    public void setMediaController(MediaControlerBase mediaController) {
        this.mediaController = mediaController;
        mediaController.setMediaPlayer(this);
        this.mediaController.setEnabled(false);
    }

    public MediaControlerBase getMediaController() {
        return this.mediaController;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if ((this.pendingWidth != 0) || (this.pendingHeight != 0)) {
            // re-apply the video size that arrived before layout params were available
            int videoWidth = this.pendingWidth;
            int videoHeight = this.pendingHeight;
            this.pendingWidth = 0;
            this.pendingHeight = 0;
            adjustVideoSize(videoWidth, videoHeight);
        }
    }

    /**
     * Resizes this view to the video's shape. Example: box 1080x600, params width MATCH_PARENT and
     * height WRAP_CONTENT, video 1280x720. The WRAP_CONTENT height branch gives height
     * 720*1080/1280 = 607 after truncation and width 1080. With no cap, 1080x607 differs from the
     * box, so the params become 1080x607.
     */
    private void adjustVideoSize(int videoWidth, int videoHeight) {
        if (this.layoutLocked)
            return;
        if ((videoWidth <= 0) || (videoHeight <= 0))
            return;
        int boxWidth = getWidth();
        int boxHeight = getHeight();
        if (this.fullScreen) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            boxWidth = displayMetrics.widthPixels;
            boxHeight = displayMetrics.heightPixels;
        }
        layoutParams = getLayoutParams();

        if(layoutParams == null){
            pendingWidth = videoWidth;
            pendingHeight = videoHeight;
            return;
        }

        int w = layoutParams.width;
        int h = layoutParams.height;
        // A fixed width or height larger than the current size enlarges the box, which matters
        // before layout, when getWidth() and getHeight() are still 0.
        if (w > boxWidth) {
            boxWidth = w;
        }
        if (h > boxHeight) {
            boxHeight = h;
        }

        // When both dimensions are WRAP_CONTENT, none of these branches runs and the video's own
        // size is kept. Otherwise the size fits the box width, the box height, or, with both
        // fixed, the smaller scale: box 800x600 and video 1280x720 give scales 0.625 and 0.833, so
        // 800x450.
        if ((w != ViewGroup.LayoutParams.WRAP_CONTENT) || (h != ViewGroup.LayoutParams.WRAP_CONTENT))
          if ((h == ViewGroup.LayoutParams.WRAP_CONTENT) || keepAspectRatio) {
            videoHeight = (int) (videoHeight * boxWidth / (float)videoWidth);
            videoWidth = boxWidth;
          } else if (w == ViewGroup.LayoutParams.WRAP_CONTENT) {
              videoWidth = (int) (videoWidth * boxHeight / (float)videoHeight);
              videoHeight = boxHeight;
          } else {
              float xscale = boxWidth / (float)videoWidth;
              float yscale = boxHeight / (float)videoHeight;
              float scale = (Math.min(xscale, yscale));
              videoWidth = (int)(videoWidth * scale);
              videoHeight = (int)(videoHeight * scale);
          }

        // force the height
        int heightLimit = maxHeight;
        if (fullScreen) {
            heightLimit = boxHeight;
        }
        if (heightLimit != 0 && videoHeight > heightLimit) {
            videoWidth = (int) (videoWidth * (heightLimit / (float) videoHeight));
            videoHeight = heightLimit;
        }

        // Params are written only when the result differs from the box. Listeners receive null as
        // the MediaPlayer.
        if ((boxWidth != videoWidth) || (boxHeight != videoHeight)) {
            this.layoutParams.width = videoWidth;
            this.layoutParams.height = videoHeight;
            setLayoutParams(layoutParams);
            if (videoSizeListener != null) {
                videoSizeListener.onVideoSizeChanged(null, videoWidth, videoHeight);
            }
        }
    }

    public void setMaxHeightVideo(int height) {
        maxHeight = height;
    }

    public void setVideoPath(String path) {
        videoPath = null;
        videoController.setVideoPath(path);
    }

    public void setVideoPath(String path, DataCallback<MediaPlayer> callback) {
        videoPath = null;
        videoController.setVideoSource(path, callback);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        Logger.log("VIdeo view: onSurfaceTextureAvailable");
        surface = new Surface(texture);
        // The Surface is kept even without a player, so applyPlayerState or attachSurface can hand
        // it to one later.
        if (videoController.mediaPlayer == null) return;
        try {
            videoController.mediaPlayer.setSurface(surface);
            // A prepare the helper held back until a surface existed starts here, and the flag is
            // cleared so it does not start twice. Exceptions from the player are printed, not
            // rethrown.
            if (videoController.pendingPrepare) {
                videoController.mediaPlayer.prepareAsync();
                videoController.pendingPrepare = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        Logger.log("VIdeo view: onSurfaceTextureDestroyed");
        if (mediaController != null) mediaController.hide();
        if (surface != null) surface.release();
        surface = null;
        release();
        // Returning true tells the TextureView it may release the SurfaceTexture; the Surface and
        // the player are already released by now.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        Logger.log("VideoView: onDetachedFromWindow");
        release();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        videoController.reopenIfNeeded();
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        Logger.log("onSurfaceTextureSizeChanged: width: " + width + ", height:" + height);
    }

    public void release() {
        // Mute does not survive a release: once the flag is reset, applyPlayerState no longer
        // mutes the next player unless setSoundOn(false) is called again.
        muted = false;
        videoController.release();
    }

    @Override
    public void start() {
        textureView.setVisibility(VISIBLE);
        videoController.start();
    }

    public void stopPlayback() {
        if (playbackListener != null)
            playbackListener.onPlaybackStop();
        videoController.pause();
    }

    @Override
    public void pause(boolean userAction) {
        // Only a player in a playback state is paused, and this goes through stopPlayback so the
        // listener is notified.
        if (isInPlaybackState()) {
            stopPlayback();
        }
    }

    @Override
    public int getDuration() {
        return videoController.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return videoController.getCurrentPosition();
    }

    @Override
    public void seekTo(long position) {
        videoController.seekTo(position);
    }

    @Override
    public boolean isPlaying() {
        return videoController.isPlaying();
    }

    public boolean isInPlaybackState() {
        return videoController.isInPlaybackState();
    }

    @Override
    public boolean setSoundOn(boolean soundOn) {
        // soundOn true restores volume and false mutes. When not in a playback state, only the flag
        // is stored, and applyPlayerState applies it to the next player. Returns whether the
        // player changed now.
        if (isInPlaybackState()) {
            if (soundOn) {
                getMediaPlayer().setVolume(1, 1);
                muted = false;
            } else {
                getMediaPlayer().setVolume(0, 0);
                muted = true;
            }
            return true;
        } else {
            muted = !soundOn;
            return false;
        }
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean isCompleted() {
        return videoController.playState == 5;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        videoController.setOnPreparedListener(listener);
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        videoController.setOnInfoListener(listener);
    }

    public void setOnCompleteListener(MediaPlayer.OnCompletionListener listener) {
        videoController.setOnCompletionListener(listener);
    }

    /**
     * Carries this view's state onto a newly created player: the current Surface, if the texture
     * exists, and muting. When the view is not muted, the player's volume is left unchanged.
     */
    public void applyPlayerState(MediaPlayer mediaPlayer) {
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        if (muted) {
            mediaPlayer.setVolume(0, 0);
        }
    }

    /**
     * The texture is made visible even when attach is false or no Surface exists yet.
     */
    public void attachSurface(MediaPlayer mediaPlayer, boolean attach) {
        this.textureView.setVisibility(VISIBLE);
        if (surface != null && attach) {
            mediaPlayer.setSurface(surface);
        }
    }

    public void enableController() {
        if (mediaController != null) {
            mediaController.setEnabled(true);
            mediaController.showDefault();
        }
    }

    /**
     * Forwards size reports to adjustVideoSize, which filters out locked layouts and non-positive
     * sizes.
     */
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        adjustVideoSize(width, height);
    }

    public void onVideoEnd(MediaPlayer mp) {
        if(mediaController != null) {
            mediaController.onControllerShown();
        }
    }

    /**
     * These three setters only store views on the playback helper, as endView, stateView and
     * pauseView; nothing in this class reads them.
     */
    public void setVBackground(View view) {
        videoController.endView = view;
    }

    public void setThumbImage(View view) {
        videoController.stateView = view;
    }

    public void setVTime(View view) {
        videoController.pauseView = view;
    }

    @Override
    public void setLooping(boolean looping){
        videoController.setLooping(looping);
    }

    public void setDisableVisiblePlayIcon(boolean disable){
        videoController.setControlsDisabled(disable);
    }

    public MediaPlayer getMediaPlayer() {
        return videoController.mediaPlayer;
    }

    /**
     * Notified by stopPlayback just before the player is paused.
     */
    public static interface PlaybackEventListener {
        void onPlaybackStop();
    }

    public void setPlaybackEventListener(PlaybackEventListener playbackListener) {
        this.playbackListener = playbackListener;
    }
}
