/*
 * Binds VQuestionMatching's content layout by id, throwing if it is missing or not a LinearLayout.
 * unbind nulls the field and refuses a second call.
 */
package com.fendaria.ui.bhDetail.views.qMatching;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class VQuestionMatching_ViewBinding implements Unbinder {
  private VQuestionMatching target;

  public VQuestionMatching_ViewBinding(VQuestionMatching target, View source) {
    this.target = target;

    target.layoutContentQues = Utils.findRequiredViewAsType(source, R.id.layoutContentQues, "field 'layoutContentQues'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VQuestionMatching target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContentQues = null;
  }
}
