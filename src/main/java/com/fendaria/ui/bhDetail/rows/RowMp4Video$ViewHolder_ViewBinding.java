/*
 * Finds the video view and media controller of a RowMp4Video.ViewHolder in a row view and stores
 * them on it. Both fields are set before ButterKnife.bind returns, and RowMp4Video.ViewHolder
 * relies on that when it wires them together on the next lines.
 */
package com.fendaria.ui.bhDetail.rows;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.views.videoView.CustomTextureVideoView;
import com.fendaria.ui.views.videoView.mediaControler.MediaController;

public class RowMp4Video$ViewHolder_ViewBinding implements Unbinder {
  private RowMp4Video.ViewHolder target;

  public RowMp4Video$ViewHolder_ViewBinding(RowMp4Video.ViewHolder target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", CustomTextureVideoView.class);
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.mediaController, "field 'mediaController'", MediaController.class);
  }

  @Override
  public void unbind() {
    RowMp4Video.ViewHolder target = this.target;
    // Only one unbind is allowed; the second finds target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.mediaController = null;
  }
}
