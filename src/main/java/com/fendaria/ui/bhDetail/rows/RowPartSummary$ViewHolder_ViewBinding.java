/*
 * Fills RowPartSummary.ViewHolder's title, hide button and separator from a row view by id, and
 * clears them on unbind. A missing id or wrong view type makes the required lookups throw, and a
 * second unbind throws because target is already null.
 */
package com.fendaria.ui.bhDetail.rows;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class RowPartSummary$ViewHolder_ViewBinding implements Unbinder {
  private RowPartSummary.ViewHolder target;

  public RowPartSummary$ViewHolder_ViewBinding(RowPartSummary.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnHide = Utils.findRequiredViewAsType(source, R.id.btnHide, "field 'btnHide'", TextView.class);
    // vSeparate uses the untyped lookup because its field is a plain View.
    target.vSeparate = Utils.findRequiredView(source, R.id.vSeparate, "field 'vSeparate'");
  }

  @Override
  public void unbind() {
    RowPartSummary.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnHide = null;
    target.vSeparate = null;
  }
}
