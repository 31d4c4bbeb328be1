/*
 * Fills in a video row holder's icon, title and summary views from the row, and clears them on
 * unbind.
 */
package com.fendaria.hocQuaVideos;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class RowVideo$ViewHolder_ViewBinding implements Unbinder {
  private RowVideo.ViewHolder target;

  public RowVideo$ViewHolder_ViewBinding(RowVideo.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected type.
    target.imvIcon = Utils.findRequiredViewAsType(source, R.id.imvIcon, "field 'imvIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
  }

  @Override
  public void unbind() {
    RowVideo.ViewHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvIcon = null;
    target.tvTitle = null;
    target.tvSummary = null;
  }
}
