/*
 * Binds VKhopTu's text and image fields to the views with matching ids, and on unbind clears them.
 * The label strings name the field in the error raised when a required id is missing.
 */
package com.fendaria.ui.games.khopTu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class VKhopTu_ViewBinding implements Unbinder {
  private VKhopTu target;

  public VKhopTu_ViewBinding(VKhopTu target, View source) {
    this.target = target;

    target.tvVoca = Utils.findRequiredViewAsType(source, R.id.tvVoca, "field 'tvVoca'", TextView.class);
    target.imvIconVoca = Utils.findRequiredViewAsType(source, R.id.imvIconVoca, "field 'imvIconVoca'", ImageView.class);
  }

  @Override
  public void unbind() {
    VKhopTu target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVoca = null;
    target.imvIconVoca = null;
  }
}
