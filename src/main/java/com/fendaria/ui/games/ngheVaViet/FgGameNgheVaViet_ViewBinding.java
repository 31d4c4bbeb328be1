/*
 * Wires FgGameNgheVaViet to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's field, and attaches debouncing click listeners that call
 * vCorrectClick, btnDoneClick and layoutContainerAudioClick. The three clicked views are also kept
 * here, so unbind can detach their listeners after clearing the fragment's fields.
 */
package com.fendaria.ui.games.ngheVaViet;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.views.CustomEditText;

public class FgGameNgheVaViet_ViewBinding implements Unbinder {
  private FgGameNgheVaViet target;

  /**
   * Kept only so unbind can remove the listener.
   */
  private View vCorrectView;

  private View btnDoneView;

  private View audioContainerView;

  public FgGameNgheVaViet_ViewBinding(final FgGameNgheVaViet target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from source or the view has another class,
    // so a layout that no longer matches fails here, at bind time.
    target.tvNoCurrentQues = Utils.findRequiredViewAsType(source, R.id.tvNoCurrentQues, "field 'tvNoCurrentQues'", TextView.class);
    target.tvSentence = Utils.findRequiredViewAsType(source, R.id.tvSentence, "field 'tvSentence'", TextView.class);
    target.btnAudio = Utils.findRequiredViewAsType(source, R.id.btnAudio, "field 'btnAudio'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vCorrect, "field 'vCorrect' and method 'vCorrectClick'");
    target.vCorrect = view;
    vCorrectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vCorrectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'btnDoneClick'");
    // btnDone needs the raw view for its click listener and a Button-typed field, so the view is
    // found once and cast separately.
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDoneClick();
      }
    });
    target.layoutAds = Utils.findRequiredViewAsType(source, R.id.layoutAds, "field 'layoutAds'", FrameLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edt, "field 'editText'", CustomEditText.class);
    // layoutContainerAudio has no fragment field; it is looked up only to carry the audio replay
    // click.
    view = Utils.findRequiredView(source, R.id.layoutContainerAudio, "method 'layoutContainerAudioClick'");
    audioContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutContainerAudioClick();
      }
    });
  }

  @Override
  public void unbind() {
    FgGameNgheVaViet target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoCurrentQues = null;
    target.tvSentence = null;
    target.btnAudio = null;
    target.tvResult = null;
    target.vCorrect = null;
    target.btnDone = null;
    target.layoutAds = null;
    target.editText = null;

    // The anonymous listeners hold the fragment, so removing them stops the views from keeping it
    // reachable.
    vCorrectView.setOnClickListener(null);
    vCorrectView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    audioContainerView.setOnClickListener(null);
    audioContainerView = null;
  }
}
