/*
 * Butter Knife binding for MediaController. The constructor first lets the base binding bind its
 * views, then looks up four required views in source. It casts them into the controller's fields
 * and attaches debouncing click listeners that call the matching handler. unbind clears this
 * class's fields and listeners before delegating to the base unbind, and a second unbind throws
 * IllegalStateException.
 */
package com.fendaria.ui.views.videoView.mediaControler;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.views.videoView.VLoopSetting;

public class MediaController_ViewBinding extends MediaControlerBase_ViewBinding {
    private MediaController target;

    /**
     * These views are kept only so unbind can detach their click listeners; the fields on target
     * are cleared separately.
     */
    private View playPauseView;
    private View audioView;
    private View loopView;
    private View fullScreenView;

    public MediaController_ViewBinding(MediaController target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the description string
        // names the field and handler method in that error.
        view = Utils.findRequiredView(source, R.id.mediacontroller_play_pause, "field 'mediacontrollerPlayPause' and method 'clickmediacontroller_play_pause'");
        // castView throws if the found view is not an ImageButton.
        target.mediacontrollerPlayPause = Utils.castView(view, R.id.mediacontroller_play_pause, "field 'mediacontrollerPlayPause'", ImageButton.class);
        playPauseView = view;
        // DebouncingOnClickListener drops further clicks until its re-enable runs on the main
        // thread, so a rapid double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickmediacontroller_play_pause();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAudio, "field 'btnAudio' and method 'clickbtnAudio'");
        target.btnAudio = Utils.castView(view, R.id.btnAudio, "field 'btnAudio'", ImageView.class);
        audioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickbtnAudio();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLoop, "field 'btnLoop' and method 'btnLoop'");
        target.btnLoop = Utils.castView(view, R.id.btnLoop, "field 'btnLoop'", VLoopSetting.class);
        loopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnLoop();
            }
        });
        view = Utils.findRequiredView(source, R.id.imvFullScreen, "field 'imvFullScreen' and method 'clickimvFullScreen'");
        target.imvFullScreen = Utils.castView(view, R.id.imvFullScreen, "field 'imvFullScreen'", ImageView.class);
        fullScreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickimvFullScreen();
            }
        });
    }

    @Override
    public void unbind() {
        MediaController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any repeated unbind fail at the check above instead of
        // touching views that are already cleared.
        this.target = null;

        target.mediacontrollerPlayPause = null;
        target.btnAudio = null;
        target.btnLoop = null;
        target.imvFullScreen = null;

        playPauseView.setOnClickListener(null);
        playPauseView = null;
        audioView.setOnClickListener(null);
        audioView = null;
        loopView.setOnClickListener(null);
        loopView = null;
        fullScreenView.setOnClickListener(null);
        fullScreenView = null;

        // The base binding's fields are cleared last, after this subclass's.
        super.unbind();
    }
}
