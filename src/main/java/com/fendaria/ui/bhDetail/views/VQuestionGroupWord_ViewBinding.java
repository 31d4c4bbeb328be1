/*
 * Fills the five bound layout fields of VQuestionGroupWord from its inflated view and wires the
 * check button to btnKiemtraClick. unbind clears the fields and detaches the click listener again.
 * ButterKnife.bind in initView finds this class by the target class name.
 */
package com.fendaria.ui.bhDetail.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;
import com.wefika.flowlayout.FlowLayout;

public class VQuestionGroupWord_ViewBinding implements Unbinder {
  private VQuestionGroupWord target;

  private View btnKiemtraView;

  public VQuestionGroupWord_ViewBinding(final VQuestionGroupWord target, View source) {
    this.target = target;

    View view;
    target.layoutVocasBegin = Utils.findRequiredViewAsType(source, R.id.layoutVocasBegin, "field 'layoutVocasBegin'", FlowLayout.class);
    target.layoutVocasGroup = Utils.findRequiredViewAsType(source, R.id.layoutVocasGroup, "field 'layoutVocasGroup'", LinearLayout.class);
    target.layoutVocasSeparate = Utils.findRequiredViewAsType(source, R.id.layoutVocasSeparate, "field 'layoutVocasSeparate'", LinearLayout.class);
    target.tvNoAnserStatus = Utils.findRequiredViewAsType(source, R.id.tvNoAnserStatus, "field 'tvNoAnserStatus'", TextView.class);
    target.layoutAnswer = Utils.findRequiredViewAsType(source, R.id.layoutAnswer, "field 'layoutAnswer'", LinearLayout.class);
    // The description names the method, so a layout without btnKiemtra fails with a message
    // pointing at btnKiemtraClick.
    view = Utils.findRequiredView(source, R.id.btnKiemtra, "method 'btnKiemtraClick'");
    // The button is kept so that unbind can remove its listener later.
    btnKiemtraView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a fast repeat does not call btnKiemtraClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnKiemtraClick();
      }
    });
  }

  @Override
  public void unbind() {
    VQuestionGroupWord target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutVocasBegin = null;
    target.layoutVocasGroup = null;
    target.layoutVocasSeparate = null;
    target.tvNoAnserStatus = null;
    target.layoutAnswer = null;

    // Removing the click listener stops the button from reaching a view whose fields are now null.
    btnKiemtraView.setOnClickListener(null);
    btnKiemtraView = null;
  }
}
