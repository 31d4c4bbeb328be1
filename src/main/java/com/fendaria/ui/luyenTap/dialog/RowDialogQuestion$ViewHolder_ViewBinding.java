/*
 * Fills a RowDialogQuestion.ViewHolder's tv_name and v_state fields from a row view, and unbind
 * nulls them again. A missing view fails at lookup, and calling unbind twice throws.
 */
package com.fendaria.ui.luyenTap.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class RowDialogQuestion$ViewHolder_ViewBinding implements Unbinder {
  private RowDialogQuestion.ViewHolder holder;

  public RowDialogQuestion$ViewHolder_ViewBinding(RowDialogQuestion.ViewHolder holder, View source) {
    this.holder = holder;

    holder.vState = Utils.findRequiredView(source, R.id.v_state, "field 'vState'");
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    RowDialogQuestion.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.vState = null;
    holder.tvName = null;
  }
}
