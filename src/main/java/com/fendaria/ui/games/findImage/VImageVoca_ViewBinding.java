/*
 * Assigns VImageVoca's two image views from the inflated tile layout by id. unbind clears them and
 * may run only once.
 */
package com.fendaria.ui.games.findImage;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class VImageVoca_ViewBinding implements Unbinder {
  private VImageVoca target;

  public VImageVoca_ViewBinding(VImageVoca target, View source) {
    this.target = target;

    // The lookup fails with a message naming the field if the id is missing or holds another view
    // type.
    target.imvIcon = Utils.findRequiredViewAsType(source, R.id.imvIcon, "field 'imvIcon'", ImageView.class);
    target.vCorrectState = Utils.findRequiredViewAsType(source, R.id.vCorrectState, "field 'vCorrectState'", ImageView.class);
  }

  @Override
  public void unbind() {
    VImageVoca target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvIcon = null;
    target.vCorrectState = null;
  }
}
