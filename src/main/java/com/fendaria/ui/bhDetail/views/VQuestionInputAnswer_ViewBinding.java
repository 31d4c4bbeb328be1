/*
 * Fills the five bound fields of VQuestionInputAnswer from its inflated layout and sets them back
 * to null on unbind. ButterKnife.bind(this) in initView finds this class by the target class name.
 */
package com.fendaria.ui.bhDetail.views;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class VQuestionInputAnswer_ViewBinding implements Unbinder {
  private VQuestionInputAnswer target;

  public VQuestionInputAnswer_ViewBinding(VQuestionInputAnswer target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing or its view is not
    // of the expected type.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.edtAnswer = Utils.findRequiredViewAsType(source, R.id.edtAnswer, "field 'edtAnswer'", EditText.class);
    target.tvStatusIcon = Utils.findRequiredViewAsType(source, R.id.tvStatusIcon, "field 'tvStatusIcon'", TextView.class);
    target.tvDapAn = Utils.findRequiredViewAsType(source, R.id.tvDapAn, "field 'tvDapAn'", TextView.class);
    target.layoutAnswer = Utils.findRequiredViewAsType(source, R.id.layoutAnswer, "field 'layoutAnswer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VQuestionInputAnswer target = this.target;
    // A second unbind throws because the first one set target to null, and only after this check
    // are the view's fields cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.edtAnswer = null;
    target.tvStatusIcon = null;
    target.tvDapAn = null;
    target.layoutAnswer = null;
  }
}
