/*
 * Finds the TextView of a RowItemPartDetailText.ViewHolder in a row view and stores it in
 * tvContent; unbind nulls it and the stored target.
 */
package com.fendaria.ui.bhDetail.rows;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class RowItemPartDetailText$ViewHolder_ViewBinding implements Unbinder {
  private RowItemPartDetailText.ViewHolder target;

  public RowItemPartDetailText$ViewHolder_ViewBinding(RowItemPartDetailText.ViewHolder target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    RowItemPartDetailText.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
