/*
 * Connects DialogListQuestion's annotated fields and close-button handler to the views of an
 * inflated layout. The constructor looks up each view by id, fails if one is missing or has the
 * wrong type, and stores it on the target. unbind reverses this once: it nulls the fields and
 * detaches the click listener.
 */
package com.fendaria.ui.luyenTap.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class DialogListQuestion_ViewBinding implements Unbinder {
  private DialogListQuestion target;

  private View btnCloseView;

  public DialogListQuestion_ViewBinding(final DialogListQuestion target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.tvCorrect = Utils.findRequiredViewAsType(source, R.id.tv_correct, "field 'tvCorrect'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    // The close button has no field on the target, so its view is kept here only so that unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'btnCloseClick'");
    btnCloseView = view;
    // The debouncing listener drops rapid repeat taps, and it forwards the accepted taps to
    // btnCloseClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    DialogListQuestion target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAnswer = null;
    target.tvCorrect = null;
    target.tvState = null;
    target.lv = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
