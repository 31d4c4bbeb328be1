/*
 * Connects ActivityOnTu's annotated fields to views found by id in the inflated layout, and wires
 * the continue button to btnHocTiepClick through a debouncing click listener. unbind reverses this
 * once: it nulls every field and the click listener, and a second call throws.
 */
package com.fendaria.ui.ontu;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class ActivityOnTu_ViewBinding implements Unbinder {
  private ActivityOnTu target;

  private View btnHocTiepView;

  public ActivityOnTu_ViewBinding(final ActivityOnTu target, View source) {
    this.target = target;

    View view;
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", FrameLayout.class);
    // The root frame id comes from com.payment's R class rather than the app's own R.
    target.layoutRoot = Utils.findRequiredViewAsType(source, com.payment.R.id.root, "field 'layoutRoot'", FrameLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", FrameLayout.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.layoutAds = Utils.findRequiredViewAsType(source, R.id.layoutAds, "field 'layoutAds'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnHocTiep, "method 'btnHocTiepClick'");
    btnHocTiepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnHocTiepClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityOnTu target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here rather than touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
    target.layoutRoot = null;
    target.layoutBottom = null;
    target.progress = null;
    target.layoutAds = null;

    btnHocTiepView.setOnClickListener(null);
    btnHocTiepView = null;
  }
}
