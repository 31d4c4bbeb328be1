/*
 * Connects the three bound fields of VQuestionDienTuVaoChoTrong to the views of its inflated
 * layout and clears them again on unbind. ButterKnife.bind(this) in initView finds this class by
 * the target class name.
 */
package com.fendaria.ui.bhDetail.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class VQuestionDienTuVaoChoTrong_ViewBinding implements Unbinder {
  private VQuestionDienTuVaoChoTrong target;

  public VQuestionDienTuVaoChoTrong_ViewBinding(VQuestionDienTuVaoChoTrong target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing from the layout or
    // has the wrong type.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.imvIconQues = Utils.findRequiredViewAsType(source, R.id.imvIconQues, "field 'imvIconQues'", ImageView.class);
    target.vSeparateChild = Utils.findRequiredView(source, R.id.vSeparateChild, "field 'vSeparateChild'");
  }

  @Override
  public void unbind() {
    VQuestionDienTuVaoChoTrong target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.imvIconQues = null;
    target.vSeparateChild = null;
  }
}
