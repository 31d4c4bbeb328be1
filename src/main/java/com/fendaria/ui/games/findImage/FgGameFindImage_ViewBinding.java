/*
 * Connects FgGameFindImage's annotated fields and its click method to the views of an inflated
 * layout. The constructor looks up each required view by id and assigns it directly to the
 * fragment's fields. It also wires the audio button's click. unbind reverses this work exactly
 * once.
 */
package com.fendaria.ui.games.findImage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class FgGameFindImage_ViewBinding implements Unbinder {
  private FgGameFindImage target;

  private View viewLayoutBtnAudio;

  public FgGameFindImage_ViewBinding(final FgGameFindImage target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the layout lacks the id or holds a view
    // of a different type.
    target.layoutAds = Utils.findRequiredViewAsType(source, R.id.layoutAds, "field 'layoutAds'", FrameLayout.class);
    target.tvNoCurrentQues = Utils.findRequiredViewAsType(source, R.id.tvNoCurrentQues, "field 'tvNoCurrentQues'", TextView.class);
    target.tvVoca = Utils.findRequiredViewAsType(source, R.id.tvVoca, "field 'tvVoca'", TextView.class);
    target.vShowListVoca = Utils.findRequiredViewAsType(source, R.id.vShowListVoca, "field 'vShowListVoca'", VShowListImageVoca.class);
    target.btnAudio = Utils.findRequiredViewAsType(source, R.id.btnAudio, "field 'btnAudio'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutBtnAudio, "method 'layoutBtnAudioClick'");
    // The clicked view is kept so that unbind can detach its listener later.
    viewLayoutBtnAudio = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap plays the
    // audio only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutBtnAudioClick();
      }
    });
  }

  @Override
  public void unbind() {
    FgGameFindImage target = this.target;
    // A second call throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAds = null;
    target.tvNoCurrentQues = null;
    target.tvVoca = null;
    target.vShowListVoca = null;
    target.btnAudio = null;

    viewLayoutBtnAudio.setOnClickListener(null);
    viewLayoutBtnAudio = null;
  }
}
