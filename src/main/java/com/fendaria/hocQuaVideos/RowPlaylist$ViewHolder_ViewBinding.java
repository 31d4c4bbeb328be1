/*
 * Fills in the seven views of a playlist row's holder from the row view: icon, favourite icon,
 * title, summary, status, progress bar and progress layout. unbind sets all of them to null again.
 */
package com.fendaria.hocQuaVideos;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class RowPlaylist$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as cleared.
   */
  private RowPlaylist.ViewHolder target;

  public RowPlaylist$ViewHolder_ViewBinding(RowPlaylist.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is of another type, and the
    // message names the field.
    target.imvIcon = Utils.findRequiredViewAsType(source, R.id.imvIcon, "field 'imvIcon'", ImageView.class);
    target.imvFavorite = Utils.findRequiredViewAsType(source, R.id.imvFavorite, "field 'imvFavorite'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.progressBarPercent = Utils.findRequiredViewAsType(source, R.id.progressBarPercent, "field 'progressBarPercent'", ProgressBar.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layoutProgress, "field 'layoutProgress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RowPlaylist.ViewHolder target = this.target;
    // A second unbind throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.imvIcon = null;
    target.imvFavorite = null;
    target.tvTitle = null;
    target.tvSummary = null;
    target.tvStatus = null;
    target.progressBarPercent = null;
    target.layoutProgress = null;
  }
}
