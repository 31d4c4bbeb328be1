/*
 * Wires VKetQua's views and its shared click handler. The constructor finds each required view by
 * id and assigns the view's fields. Clicks on both buttons go to onClick, which tells them apart
 * by id. unbind clears the fields and listeners and may run only once.
 */
package com.fendaria.ui.luyenTap;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class VKetQua_ViewBinding implements Unbinder {
  private VKetQua target;

  /**
   * Kept only so that unbind can detach the listeners from the two buttons.
   */
  private View viewBtnXemKetQua;

  private View viewBtnClose;

  public VKetQua_ViewBinding(final VKetQua target, View source) {
    this.target = target;

    View view;
    target.tvTutoClicksubmit = Utils.findRequiredViewAsType(source, R.id.tvTutoClicksubmit, "field 'tvTutoClicksubmit'", TextView.class);
    target.imvStatusAnswer = Utils.findRequiredViewAsType(source, R.id.imvStatusAnswer, "field 'imvStatusAnswer'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.layoutResult = Utils.findRequiredViewAsType(source, R.id.layoutResult, "field 'layoutResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnXemKetQua, "field 'btnXemKetQua' and method 'onClick'");
    target.btnXemKetQua = Utils.castView(view, R.id.btnXemKetQua, "field 'btnXemKetQua'", TextView.class);
    viewBtnXemKetQua = view;
    // A debounced listener drops a repeat click that arrives before the previous one is processed,
    // so a quick double tap cannot both show the result and then the answers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvNoAnserStatus = Utils.findRequiredViewAsType(source, R.id.tvNoAnserStatus, "field 'tvNoAnserStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", TextView.class);
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VKetQua target = this.target;
    // Throws on a second call, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTutoClicksubmit = null;
    target.imvStatusAnswer = null;
    target.tvMessage = null;
    target.layoutResult = null;
    target.btnXemKetQua = null;
    target.tvNoAnserStatus = null;
    target.btnClose = null;

    // Detaching the listeners stops clicks from reaching a view whose fields are now null.
    viewBtnXemKetQua.setOnClickListener(null);
    viewBtnXemKetQua = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
