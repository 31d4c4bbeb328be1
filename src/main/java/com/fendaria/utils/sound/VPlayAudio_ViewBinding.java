/*
 * ButterKnife binding for VPlayAudio; ButterKnife.bind finds this class by its name suffix. The
 * constructor finds each annotated field's view in the inflated layout, casts it, and sets click
 * listeners that call the view's three click handlers. unbind clears the fields and listeners
 * again. Field names, ids and handler names must stay in step with the annotations in VPlayAudio.
 */
package com.fendaria.utils.sound;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class VPlayAudio_ViewBinding implements Unbinder {
    public VPlayAudio_ViewBinding(final VPlayAudio target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, using the given description, when the id is missing from the
        // layout, so a layout without any of these views fails during bind.
        view = Utils.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'onClickBtnPlay'");
        target.btnPlay = Utils.castView(view, R.id.btnPlay, "field 'btnPlay'", Button.class);
        // Kept so unbind can still remove the listener after the target's field has been nulled.
        btnPlayView = view;
        // The debouncing listener drops clicks that arrive before the previous one has been
        // handled, so a quick double tap triggers one play call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtnPlay();
            }
        });
        // This id comes from com.lantevel.R, matching the field's annotation, not the app's R.
        target.progressBar = Utils.findRequiredViewAsType(source, com.lantevel.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // Views without a click handler use findRequiredViewAsType, which finds and casts in one
        // step.
        target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tvCurrentTime, "field 'tvCurrentTime'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tvTotalTime, "field 'tvTotalTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnShowScript, "field 'btnShowScript' and method 'onClickBtnShowScript'");
        target.btnShowScript = Utils.castView(view, R.id.btnShowScript, "field 'btnShowScript'", TextView.class);
        btnShowScriptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtnShowScript();
            }
        });
        view = Utils.findRequiredView(source, R.id.imvLoopState, "field 'imvLoopState' and method 'onClickImvLoopState'");
        target.imvLoopState = Utils.castView(view, R.id.imvLoopState, "field 'imvLoopState'", ImageView.class);
        imvLoopStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickImvLoopState();
            }
        });
    }

    @Override
    public void unbind() {
        VPlayAudio target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the guard above catches any later call.
        this.target = null;

        target.btnPlay = null;
        target.progressBar = null;
        target.tvCurrentTime = null;
        target.seekBar = null;
        target.tvTotalTime = null;
        target.btnShowScript = null;
        target.imvLoopState = null;

        // Removing the listeners means the views no longer hold the anonymous listeners, which
        // refer to the target.
        btnPlayView.setOnClickListener(null);
        btnPlayView = null;
        btnShowScriptView.setOnClickListener(null);
        btnShowScriptView = null;
        imvLoopStateView.setOnClickListener(null);
        imvLoopStateView = null;
    }

    private VPlayAudio target;

    private View btnPlayView;
    private View btnShowScriptView;
    private View imvLoopStateView;
}
