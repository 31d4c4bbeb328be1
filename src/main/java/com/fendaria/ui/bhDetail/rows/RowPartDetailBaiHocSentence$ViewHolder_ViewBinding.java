/*
 * Finds the eight views of a RowPartDetailBaiHocSentence.ViewHolder in a row view: six text views,
 * an icon and a start button. It stores each in its field. A missing id or a view of the wrong
 * type stops the bind with an exception, so the layout the row inflates must hold all eight.
 */
package com.fendaria.ui.bhDetail.rows;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class RowPartDetailBaiHocSentence$ViewHolder_ViewBinding implements Unbinder {
  private RowPartDetailBaiHocSentence.ViewHolder target;

  public RowPartDetailBaiHocSentence$ViewHolder_ViewBinding(
      RowPartDetailBaiHocSentence.ViewHolder target, View source) {
    this.target = target;

    target.tvTitleChild = Utils.findRequiredViewAsType(source, R.id.tvTitleChild, "field 'tvTitleChild'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.imvIcon = Utils.findRequiredViewAsType(source, R.id.imvIcon, "field 'imvIcon'", ImageView.class);
    target.tvTongCau = Utils.findRequiredViewAsType(source, R.id.tvTongCau, "field 'tvTongCau'", TextView.class);
    target.tvDiemHienTai = Utils.findRequiredViewAsType(source, R.id.tvDiemHienTai, "field 'tvDiemHienTai'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvNeedMoreForPass = Utils.findRequiredViewAsType(source, R.id.tvNeedMoreForPass, "field 'tvNeedMoreForPass'", TextView.class);
    // btnStart must be a Button, not just any view, since its field type is Button.
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btnStart, "field 'btnStart'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before it is nulled. This way this.target already marks the
    // binding as cleared while the fields of the old holder are still being cleared below.
    RowPartDetailBaiHocSentence.ViewHolder target = this.target;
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
