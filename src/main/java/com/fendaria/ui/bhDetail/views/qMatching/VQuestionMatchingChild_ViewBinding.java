/*
 * Fills VQuestionMatchingChild's five view fields by id from the source view. The findRequired
 * calls throw when a view is missing or has the wrong type. unbind nulls the same fields and
 * throws IllegalStateException on a second call, because target is already cleared.
 */
package com.fendaria.ui.bhDetail.views.qMatching;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class VQuestionMatchingChild_ViewBinding implements Unbinder {
  private VQuestionMatchingChild target;

  public VQuestionMatchingChild_ViewBinding(VQuestionMatchingChild target, View source) {
    this.target = target;

    target.imvIconChild = Utils.findRequiredViewAsType(source, R.id.imvIconChild, "field 'imvIconChild'", ImageView.class);
    target.tvQuestionChild = Utils.findRequiredViewAsType(source, R.id.tvQuestionChild, "field 'tvQuestionChild'", TextView.class);
    target.layoutBg = Utils.findRequiredViewAsType(source, R.id.layoutBg, "field 'layoutBg'", LinearLayout.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
    // layoutRootChild is typed only as View, so no cast is needed.
    target.layoutRootChild = Utils.findRequiredView(source, R.id.layoutRootChild, "field 'layoutRootChild'");
  }

  @Override
  public void unbind() {
    VQuestionMatchingChild target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvIconChild = null;
    target.tvQuestionChild = null;
    target.layoutBg = null;
    target.tvIndex = null;
    target.layoutRootChild = null;
  }
}
