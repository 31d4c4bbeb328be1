/*
 * Butter Knife binding that fills DialogContainerActivity's title and close fields from a source
 * view, with each view required and checked as a TextView. unbind clears them, and a second unbind
 * throws IllegalStateException because target is nulled on the first call.
 */
package com.fendaria.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class DialogContainerActivity_ViewBinding implements Unbinder {
    private DialogContainerActivity target;

    public DialogContainerActivity_ViewBinding(DialogContainerActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
    }

    @Override
    public void unbind() {
        DialogContainerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.btnClose = null;
    }
}
