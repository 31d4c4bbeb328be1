/*
 * Connects RowVoca.ViewHolder's viewVocaInfo field to the ViewVocaInfo with that id in the row
 * view, and clears the field again on unbind.
 */
package com.fendaria.ui.bhDetail.rows;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.views.ViewVocaInfo;

public class RowVoca$ViewHolder_ViewBinding implements Unbinder {
  private RowVoca.ViewHolder holder;

  public RowVoca$ViewHolder_ViewBinding(RowVoca.ViewHolder holder, View source) {
    this.holder = holder;

    holder.viewVocaInfo = Utils.findRequiredViewAsType(source, R.id.viewVocaInfo, "field 'viewVocaInfo'", ViewVocaInfo.class);
  }

  @Override
  public void unbind() {
    RowVoca.ViewHolder holder = this.holder;
    // The holder reference is cleared before the field, so a second unbind call throws here
    // instead of running twice.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.viewVocaInfo = null;
  }
}
