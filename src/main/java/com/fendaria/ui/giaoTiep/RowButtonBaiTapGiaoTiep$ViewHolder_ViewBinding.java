/*
 * Binds the row's button: the constructor finds R.id.btn in the row view as a TextView and stores
 * it in the holder, and unbind clears it once, throwing on a second call.
 */
package com.fendaria.ui.giaoTiep;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class RowButtonBaiTapGiaoTiep$ViewHolder_ViewBinding implements Unbinder {
  private RowButtonBaiTapGiaoTiep.ViewHolder target;

  public RowButtonBaiTapGiaoTiep$ViewHolder_ViewBinding(RowButtonBaiTapGiaoTiep.ViewHolder target,
      View source) {
    this.target = target;

    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
  }

  @Override
  public void unbind() {
    RowButtonBaiTapGiaoTiep.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
  }
}
