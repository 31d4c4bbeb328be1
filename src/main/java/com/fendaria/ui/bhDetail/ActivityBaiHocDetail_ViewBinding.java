/*
 * Links the four view fields of ActivityBaiHocDetail to views found by id in the given root view,
 * using ids from three resource classes, and clears them again on unbind.
 */
package com.fendaria.ui.bhDetail;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.payment.R;

public class ActivityBaiHocDetail_ViewBinding implements Unbinder {
  private ActivityBaiHocDetail target;

  public ActivityBaiHocDetail_ViewBinding(ActivityBaiHocDetail target, View source) {
    this.target = target;

    // Each lookup throws if its view is missing from the layout, naming the field in the message.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.progressBarLoad = Utils.findRequiredViewAsType(source, com.fendaria.tieng.anh.phat.am.R.id.progressBarLoad, "field 'progressBarLoad'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.lantevel.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnPauseReading = Utils.findRequiredView(source, com.fendaria.tieng.anh.phat.am.R.id.btnPauseReading, "field 'btnPauseReading'");
  }

  @Override
  public void unbind() {
    ActivityBaiHocDetail target = this.target;
    // A second unbind call throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.progressBarLoad = null;
    target.toolbar = null;
    target.btnPauseReading = null;
  }
}
