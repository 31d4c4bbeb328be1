/*
 * Binds a menu row's icon, title and the imvAdchoice marker onto the holder, and clears all three
 * on unbind.
 */
package com.fendaria.ui.rows;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class RowMenuItem$ViewHolder_ViewBinding implements Unbinder {
  private RowMenuItem.ViewHolder target;

  public RowMenuItem$ViewHolder_ViewBinding(RowMenuItem.ViewHolder target, View source) {
    this.target = target;

    // imvIcon and tvName are checked against their types; imvAdchoice only has to exist, so any
    // View is accepted.
    target.imvIcon = Utils.findRequiredViewAsType(source, R.id.imvIcon, "field 'imvIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.imvAdchoice = Utils.findRequiredView(source, R.id.imvAdchoice, "field 'imvAdchoice'");
  }

  @Override
  public void unbind() {
    RowMenuItem.ViewHolder target = this.target;
    // target is set to null right after the check, so unbind works once and throws on any later
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvIcon = null;
    target.tvName = null;
    target.imvAdchoice = null;
  }
}
