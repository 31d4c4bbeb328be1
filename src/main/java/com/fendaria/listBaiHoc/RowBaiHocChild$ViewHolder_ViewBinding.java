/*
 * Connects each field of RowBaiHocChild.ViewHolder to its view in a row layout, and clears those
 * fields again on unbind. ButterKnife.bind in the holder constructor finds this class by its name,
 * so renaming either side breaks binding. Every lookup is required: a missing or mistyped view
 * makes the constructor throw, with the quoted field name in the message.
 */
package com.fendaria.listBaiHoc;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class RowBaiHocChild$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so that unbind can clear the same holder. It is null once unbound.
   */
  private RowBaiHocChild.ViewHolder holder;

  public RowBaiHocChild$ViewHolder_ViewBinding(RowBaiHocChild.ViewHolder holder,
      View view) {
    this.holder = holder;
    holder.imvIcon = Utils.findRequiredViewAsType(view, R.id.imvIcon, "field 'imvIcon'", ImageView.class);
    holder.vPass = Utils.findRequiredView(view, R.id.v_pass, "field 'vPass'");
    holder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    holder.tvDescription = Utils.findRequiredViewAsType(view, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    holder.tvSummary = Utils.findRequiredViewAsType(view, R.id.tvSummary, "field 'tvSummary'", TextView.class);
    holder.tvStatus = Utils.findRequiredViewAsType(view, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    holder.progressBarPercent = Utils.findRequiredViewAsType(view, R.id.progressBarPercent, "field 'progressBarPercent'", ProgressBar.class);
    holder.layoutProgress = Utils.findRequiredViewAsType(view, R.id.layoutProgress, "field 'layoutProgress'", LinearLayout.class);
    holder.imvStatusDownload = Utils.findRequiredViewAsType(view, R.id.imvStatusDownload, "field 'imvStatusDownload'", ImageView.class);
    // This id comes from the com.lantevel resource class, not the app's R, so the row layout must
    // contain a view with that library id.
    holder.progressBar = Utils.findRequiredViewAsType(view, com.lantevel.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    holder.btnDownload = Utils.findRequiredViewAsType(view, R.id.btnDownload, "field 'btnDownload'", FrameLayout.class);
    holder.rootContent = Utils.findRequiredViewAsType(view, R.id.rootContent, "field 'rootContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RowBaiHocChild.ViewHolder holder = this.holder;
    // A second unbind fails fast instead of silently doing nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Dropping the view references lets the holder outlive the row without keeping its views
    // alive.
    holder.imvIcon = null;
    holder.vPass = null;
    holder.tvTitle = null;
    holder.tvDescription = null;
    holder.tvSummary = null;
    holder.tvStatus = null;
    holder.progressBarPercent = null;
    holder.layoutProgress = null;
    holder.imvStatusDownload = null;
    holder.progressBar = null;
    holder.btnDownload = null;
    holder.rootContent = null;
  }
}
