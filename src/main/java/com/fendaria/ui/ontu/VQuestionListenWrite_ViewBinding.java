/*
 * Connects VQuestionListenWrite's fields to its layout views and wires the check button's click to
 * btnKiemtraClick. The button view is kept so unbind can detach its listener. Unbind nulls every
 * field and may run only once.
 */
package com.fendaria.ui.ontu;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.views.ViewVocaInfo;

public class VQuestionListenWrite_ViewBinding implements Unbinder {
  private VQuestionListenWrite target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View clickedView;

  public VQuestionListenWrite_ViewBinding(VQuestionListenWrite target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type fails at construction.
    target.edtAnswer = Utils.findRequiredViewAsType(source, R.id.edtAnswer, "field 'edtAnswer'", EditText.class);
    target.viewVocaInfo = Utils.findRequiredViewAsType(source, R.id.viewVocaInfo, "field 'viewVocaInfo'", ViewVocaInfo.class);
    target.layoutAnswer = Utils.findRequiredViewAsType(source, R.id.layoutAnswer, "field 'layoutAnswer'", LinearLayout.class);
    target.tvStatusIcon = Utils.findRequiredViewAsType(source, R.id.tvStatusIcon, "field 'tvStatusIcon'", TextView.class);
    target.tvDapAn = Utils.findRequiredViewAsType(source, R.id.tvDapAn, "field 'tvDapAn'", TextView.class);
    target.tvVocaInfo = Utils.findRequiredViewAsType(source, R.id.tvVocaInfo, "field 'tvVocaInfo'", TextView.class);
    // One lookup serves both the field and the click handler, so the same view is cast and wired.
    View view = Utils.findRequiredView(source, R.id.btnKiemtra, "field 'btnKiemtra' and method 'btnKiemtraClick'");
    target.btnKiemtra = Utils.castView(view, R.id.btnKiemtra, "field 'btnKiemtra'", Button.class);
    clickedView = view;
    // The debouncing listener filters rapid repeat taps before calling btnKiemtraClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnKiemtraClick();
      }
    });
  }

  @Override
  public void unbind() {
    VQuestionListenWrite target = this.target;
    // A second unbind is rejected, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtAnswer = null;
    target.viewVocaInfo = null;
    target.layoutAnswer = null;
    target.tvStatusIcon = null;
    target.tvDapAn = null;
    target.tvVocaInfo = null;
    target.btnKiemtra = null;

    // Detaching the listener stops taps from reaching a target whose fields are now null.
    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
