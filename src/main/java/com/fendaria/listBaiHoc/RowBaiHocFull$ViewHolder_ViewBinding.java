/*
 * Connects each field of RowBaiHocFull.ViewHolder to its view by id, and clears those fields on
 * unbind. ButterKnife.bind in the holder constructor reaches this class by its name. Every lookup
 * is required, so a row layout that lacks any of these ids, or holds a view of another type, makes
 * construction throw with the quoted field name.
 */
package com.fendaria.listBaiHoc;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class RowBaiHocFull$ViewHolder_ViewBinding implements Unbinder {
  private RowBaiHocFull.ViewHolder holder;

  public RowBaiHocFull$ViewHolder_ViewBinding(RowBaiHocFull.ViewHolder holder,
      View view) {
    this.holder = holder;
    holder.imvIcon = Utils.findRequiredViewAsType(view, R.id.imvIcon, "field 'imvIcon'", ImageView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    holder.tvSummary = Utils.findRequiredViewAsType(view, R.id.tvSummary, "field 'tvSummary'", TextView.class);
    holder.tvStatus = Utils.findRequiredViewAsType(view, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    holder.progressBarPercent = Utils.findRequiredViewAsType(view, R.id.progressBarPercent, "field 'progressBarPercent'", ProgressBar.class);
    holder.layoutProgress = Utils.findRequiredViewAsType(view, R.id.layoutProgress, "field 'layoutProgress'", LinearLayout.class);
    holder.rootContent = Utils.findRequiredViewAsType(view, R.id.rootContent, "field 'rootContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RowBaiHocFull.ViewHolder holder = this.holder;
    // Unbinding twice throws instead of clearing an already cleared holder.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Clearing each reference releases the views the holder was keeping alive.
    holder.imvIcon = null;
    holder.tvTitle = null;
    holder.tvSummary = null;
    holder.tvStatus = null;
    holder.progressBarPercent = null;
    holder.layoutProgress = null;
    holder.rootContent = null;
  }
}
