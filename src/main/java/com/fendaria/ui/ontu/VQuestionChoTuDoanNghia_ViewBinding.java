/*
 * Connects VQuestionChoTuDoanNghia's fields to the views of its inflated layout and clears them
 * again on unbind. The constructor fills each field by id, and unbind nulls them all. A binding
 * can be unbound only once.
 */
package com.fendaria.ui.ontu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.views.ViewVocaInfo;

public class VQuestionChoTuDoanNghia_ViewBinding implements Unbinder {
  private VQuestionChoTuDoanNghia target;

  public VQuestionChoTuDoanNghia_ViewBinding(VQuestionChoTuDoanNghia target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids or with a view of the wrong
    // type fails here at construction.
    target.vListRadio = Utils.findRequiredViewAsType(source, R.id.vListRadio, "field 'vListRadio'", VListRadio.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvAnswerExplan = Utils.findRequiredViewAsType(source, R.id.tvAnswerExplan, "field 'tvAnswerExplan'", TextView.class);
    target.layoutAnswer = Utils.findRequiredViewAsType(source, R.id.layoutAnswer, "field 'layoutAnswer'", LinearLayout.class);
    target.tvTitleQues = Utils.findRequiredViewAsType(source, R.id.tvTitleQues, "field 'tvTitleQues'", TextView.class);
    target.viewVocaInfo = Utils.findRequiredViewAsType(source, R.id.viewVocaInfo, "field 'viewVocaInfo'", ViewVocaInfo.class);
  }

  @Override
  public void unbind() {
    VQuestionChoTuDoanNghia target = this.target;
    // Clearing twice is rejected, because target is nulled on the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vListRadio = null;
    target.tvStatus = null;
    target.tvAnswerExplan = null;
    target.layoutAnswer = null;
    target.tvTitleQues = null;
    target.viewVocaInfo = null;
  }
}
