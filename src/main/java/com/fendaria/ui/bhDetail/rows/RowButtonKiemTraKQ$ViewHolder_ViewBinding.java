/*
 * Looks up the three views of a RowButtonKiemTraKQ.ViewHolder in a row view and stores them in its
 * fields, then clears them on unbind.
 */
package com.fendaria.ui.bhDetail.rows;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class RowButtonKiemTraKQ$ViewHolder_ViewBinding implements Unbinder {
  private RowButtonKiemTraKQ.ViewHolder target;

  public RowButtonKiemTraKQ$ViewHolder_ViewBinding(RowButtonKiemTraKQ.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the found view has another type, so a
    // bad layout fails here rather than at first use.
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    target.tvNoAnserStatus = Utils.findRequiredViewAsType(source, R.id.tvNoAnserStatus, "field 'tvNoAnserStatus'", TextView.class);
    target.layoutAnswer = Utils.findRequiredView(source, R.id.layoutAnswer, "field 'layoutAnswer'");
  }

  @Override
  public void unbind() {
    RowButtonKiemTraKQ.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
    target.tvNoAnserStatus = null;
    target.layoutAnswer = null;
  }
}
