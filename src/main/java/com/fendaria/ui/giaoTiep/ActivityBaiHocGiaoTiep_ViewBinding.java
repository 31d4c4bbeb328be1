package com.fendaria.ui.giaoTiep;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantevel.R;

/**
 * The toolbar id comes from com.lantevel.R and the content id from the app's R. Both must exist in
 * the inflated layout, or binding throws.
 */
public class ActivityBaiHocGiaoTiep_ViewBinding implements Unbinder {
  private ActivityBaiHocGiaoTiep target;

  public ActivityBaiHocGiaoTiep_ViewBinding(ActivityBaiHocGiaoTiep target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, com.fendaria.tieng.anh.phat.am.R.id.layoutContent, "field 'layoutContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ActivityBaiHocGiaoTiep target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.layoutContent = null;
  }
}
