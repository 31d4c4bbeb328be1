/*
 * Sets ActivityGame's bound view fields and the speaker-icon click handler when ButterKnife.bind
 * runs, and clears them in unbind. If a required view is missing from the layout, the lookup
 * throws instead of leaving the field null.
 */
package com.fendaria.ui.games;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class ActivityGame_ViewBinding implements Unbinder {
  private ActivityGame target;

  private View imvPlayAudioView;

  public ActivityGame_ViewBinding(ActivityGame target, View source) {
    this.target = target;

    target.backgroundLayout = Utils.findRequiredViewAsType(source, R.id.backgroundLayout, "field 'backgroundLayout'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imvPlayAudio, "field 'imvPlayAudio' and method 'imvPlayAudioClick'");
    target.imvPlayAudio = Utils.castView(view, R.id.imvPlayAudio, "field 'imvPlayAudio'", ImageView.class);
    // Kept so unbind can detach the listener.
    imvPlayAudioView = view;
    // A debounced listener drops taps that arrive in quick succession, so a burst of taps toggles
    // the music once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imvPlayAudioClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityGame target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundLayout = null;
    target.imvPlayAudio = null;

    imvPlayAudioView.setOnClickListener(null);
    imvPlayAudioView = null;
  }
}
