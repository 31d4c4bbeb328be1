/*
 * ButterKnife binding for the YouTube row holder. The constructor looks up imvIcon under source
 * and requires it to be an ImageView, and unbind clears that field again.
 */
package com.fendaria.ui.bhDetail.rows;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class RowYoutubeVideo$ViewHolder_ViewBinding implements Unbinder {
  private RowYoutubeVideo.ViewHolder target;

  public RowYoutubeVideo$ViewHolder_ViewBinding(RowYoutubeVideo.ViewHolder target, View source) {
    this.target = target;

    target.imvIcon = Utils.findRequiredViewAsType(source, R.id.imvIcon, "field 'imvIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    RowYoutubeVideo.ViewHolder target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvIcon = null;
  }
}
