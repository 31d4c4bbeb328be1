/*
 * Fills the eight view fields of RowPartDetailBaiTap.ViewHolder from an inflated row and clears
 * them again. The constructor looks up each field by its layout id with ButterKnife's required
 * lookup. That lookup throws if an id is absent or the view has another type, so the row layout
 * must hold all eight views. unbind releases the holder's views and may run only once.
 */
package com.fendaria.ui.bhDetail.rows;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class RowPartDetailBaiTap$ViewHolder_ViewBinding implements Unbinder {
  private RowPartDetailBaiTap.ViewHolder target;

  /**
   * Every lookup searches source, the row view handed to ButterKnife.bind from the holder's
   * constructor, so the fields are set before the holder is returned.
   */
  public RowPartDetailBaiTap$ViewHolder_ViewBinding(RowPartDetailBaiTap.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitleChild = Utils.findRequiredViewAsType(source, R.id.tvTitleChild, "field 'tvTitleChild'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.imvIcon = Utils.findRequiredViewAsType(source, R.id.imvIcon, "field 'imvIcon'", ImageView.class);
    target.tvTongCau = Utils.findRequiredViewAsType(source, R.id.tvTongCau, "field 'tvTongCau'", TextView.class);
    target.tvDiemHienTai = Utils.findRequiredViewAsType(source, R.id.tvDiemHienTai, "field 'tvDiemHienTai'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvNeedMoreForPass = Utils.findRequiredViewAsType(source, R.id.tvNeedMoreForPass, "field 'tvNeedMoreForPass'", TextView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btnStart, "field 'btnStart'", Button.class);
  }

  @Override
  public void unbind() {
    RowPartDetailBaiTap.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleChild = null;
    target.tvContent = null;
    target.imvIcon = null;
    target.tvTongCau = null;
    target.tvDiemHienTai = null;
    target.tvStatus = null;
    target.tvNeedMoreForPass = null;
    target.btnStart = null;
  }
}
