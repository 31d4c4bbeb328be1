/*
 * Fills in the container activity's toolbar and pause button from its inflated view, and clears
 * them again on unbind. The two ids come from different R classes.
 */
package com.fendaria.commons;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantevel.R;

public class ActivityContainerWithLuyenNoiControl_ViewBinding implements Unbinder {
  private ActivityContainerWithLuyenNoiControl target;

  public ActivityContainerWithLuyenNoiControl_ViewBinding(ActivityContainerWithLuyenNoiControl target,
                                                          View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with that id. The toolbar lookup also throws if
    // the view is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnPauseReading = Utils.findRequiredView(source, com.fendaria.tieng.anh.phat.am.R.id.btnPauseReading,
            "field 'btnPauseReading'");
  }

  @Override
  public void unbind() {
    ActivityContainerWithLuyenNoiControl target = this.target;
    // A second call to unbind throws here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnPauseReading = null;
  }
}
