/*
 * Looks up a category row's name text and separator view, stores them on the holder and clears
 * both on unbind.
 */
package com.fendaria.ui.rows;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class RowMenuCategory$ViewHolder_ViewBinding implements Unbinder {
  private RowMenuCategory.ViewHolder target;

  public RowMenuCategory$ViewHolder_ViewBinding(RowMenuCategory.ViewHolder target, View source) {
    this.target = target;

    // tvName must be a TextView; vSeparate is only required to exist, so any View type is
    // accepted.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.vSeparate = Utils.findRequiredView(source, R.id.vSeparate, "field 'vSeparate'");
  }

  @Override
  public void unbind() {
    RowMenuCategory.ViewHolder target = this.target;
    // Guards against double unbind: target is nulled right after the check, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.vSeparate = null;
  }
}
