/*
 * Fills the holder's btn from the row view and clears it again on unbind; a missing or wrongly
 * typed view fails at bind time.
 */
package com.fendaria.ui.rows;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class RowButtonBaiTap$ViewHolder_ViewBinding implements Unbinder {
  private RowButtonBaiTap.ViewHolder target;

  public RowButtonBaiTap$ViewHolder_ViewBinding(RowButtonBaiTap.ViewHolder target, View source) {
    this.target = target;

    // Throws if R.id.btn is absent or is not a TextView.
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
  }

  @Override
  public void unbind() {
    RowButtonBaiTap.ViewHolder target = this.target;
    // Only the first unbind succeeds; later calls find target null and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
  }
}
