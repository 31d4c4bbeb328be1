/*
 * Binds every view field of ViewVocaInfo from the source view and attaches debounced click
 * listeners that call layoutVocaClick and tvVocaInfoClick. It keeps the two clicked views so that
 * unbind can detach their listeners after nulling the target's fields. Construction throws at once
 * if any required view is missing or has the wrong type.
 */
package com.fendaria.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class ViewVocaInfo_ViewBinding implements Unbinder {
  private ViewVocaInfo target;

  /**
   * Kept apart from the target's fields because unbind nulls those fields before it removes the
   * listeners.
   */
  private View tvVocaInfoView;

  private View layoutVocaView;

  /**
   * target is final so the anonymous listeners can capture it and call its click methods directly.
   */
  public ViewVocaInfo_ViewBinding(final ViewVocaInfo target, View source) {
    this.target = target;

    View view;
    target.btnAudio = Utils.findRequiredViewAsType(source, R.id.btnAudio, "field 'btnAudio'", ImageView.class);
    target.imvIconVoca = Utils.findRequiredViewAsType(source, R.id.imvIconVoca, "field 'imvIconVoca'", ImageView.class);
    target.tvVoca = Utils.findRequiredViewAsType(source, R.id.tvVoca, "field 'tvVoca'", TextView.class);
    target.tvTranscript = Utils.findRequiredViewAsType(source, R.id.tvTranscript, "field 'tvTranscript'", TextView.class);
    // findRequiredView gets the raw view for the listener, then castView checks that it is a
    // LinearLayout; the description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.layoutVoca, "field 'layoutVoca' and method 'layoutVocaClick'");
    target.layoutVoca = Utils.castView(view, R.id.layoutVoca, "field 'layoutVoca'", LinearLayout.class);
    layoutVocaView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before its posted
    // re-enable runs, so rapid double taps call layoutVocaClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layoutVocaClick();
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvMean = Utils.findRequiredViewAsType(source, R.id.tvMean, "field 'tvMean'", TextView.class);
    target.tvEnMean = Utils.findRequiredViewAsType(source, R.id.tvEnMean, "field 'tvEnMean'", TextView.class);
    target.layoutMean = Utils.findRequiredViewAsType(source, R.id.layoutMean, "field 'layoutMean'", LinearLayout.class);
    // Same two-step lookup as layoutVoca: the raw view receives the listener, and the cast
    // TextView goes into the field.
    view = Utils.findRequiredView(source, R.id.tvVocaInfo, "field 'tvVocaInfo' and method 'tvVocaInfoClick'");
    target.tvVocaInfo = Utils.castView(view, R.id.tvVocaInfo, "field 'tvVocaInfo'", TextView.class);
    tvVocaInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvVocaInfoClick();
      }
    });
    target.tvExampleTitle = Utils.findRequiredViewAsType(source, R.id.tvExampleTitle, "field 'tvExampleTitle'", TextView.class);
    target.vVocaExample1 = Utils.findRequiredViewAsType(source, R.id.vVocaExample1, "field 'vVocaExample1'", ViewVocaSample.class);
    // Both example views must be ViewVocaSample instances, or this lookup throws.
    target.vVocaExample2 = Utils.findRequiredViewAsType(source, R.id.vVocaExample2, "field 'vVocaExample2'", ViewVocaSample.class);
  }

  @Override
  public void unbind() {
    ViewVocaInfo target = this.target;
    // target is cleared right after this check, so a second unbind throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAudio = null;
    target.imvIconVoca = null;
    target.tvVoca = null;
    target.tvTranscript = null;
    target.layoutVoca = null;
    target.tvType = null;
    target.tvMean = null;
    target.tvEnMean = null;
    target.layoutMean = null;
    target.tvVocaInfo = null;
    target.tvExampleTitle = null;
    target.vVocaExample1 = null;
    target.vVocaExample2 = null;

    // Uses the saved view references, since the target's fields are already null; clearing the
    // listeners stops later clicks from calling into the unbound view.
    layoutVocaView.setOnClickListener(null);
    layoutVocaView = null;
    tvVocaInfoView.setOnClickListener(null);
    tvVocaInfoView = null;
  }
}
