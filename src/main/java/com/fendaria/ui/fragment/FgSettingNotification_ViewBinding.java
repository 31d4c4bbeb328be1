/*
 * Binds the three views of FgSettingNotification by id and routes taps on btnSetTime to
 * target.onClick through DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears
 * the fields, detaches the click listener and throws if called twice.
 */
package com.fendaria.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class FgSettingNotification_ViewBinding implements Unbinder {
  private FgSettingNotification target;

  /**
   * Kept separately so unbind can remove the listener even after target's own fields are nulled.
   */
  private View btnSetTimeView;

  public FgSettingNotification_ViewBinding(final FgSettingNotification target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSetTime, "field 'btnSetTime' and method 'onClick'");
    target.btnSetTime = Utils.castView(view, R.id.btnSetTime, "field 'btnSetTime'", Button.class);
    btnSetTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edtMessage, "field 'edtMessage'", EditText.class);
  }

  @Override
  public void unbind() {
    FgSettingNotification target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.btnSetTime = null;
    target.edtMessage = null;

    // Detaching the listener keeps the button from holding a reference to the fragment after
    // unbinding.
    btnSetTimeView.setOnClickListener(null);
    btnSetTimeView = null;
  }
}
