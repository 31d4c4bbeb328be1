/*
 * Assigns MediaControlerBase's seek bar, two time labels and root view from the inflated layout by
 * id, throwing if any view is missing or of the wrong type. unbind sets those fields back to null.
 */
package com.fendaria.ui.views.videoView.mediaControler;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class MediaControlerBase_ViewBinding implements Unbinder {
    private MediaControlerBase target;

    public MediaControlerBase_ViewBinding(MediaControlerBase target, View source) {
        this.target = target;
        target.mediacontrollerSeekbar = Utils.findRequiredViewAsType(source, R.id.mediacontroller_seekbar, "field 'mediacontrollerSeekbar'", SeekBar.class);
        target.mediacontrollerTimeCurrent = Utils.findRequiredViewAsType(source, R.id.mediacontroller_time_current, "field 'mediacontrollerTimeCurrent'", TextView.class);
        target.mediacontrollerTimeTotal = Utils.findRequiredViewAsType(source, R.id.mediacontroller_time_total, "field 'mediacontrollerTimeTotal'", TextView.class);
        target.root = Utils.findRequiredView(source, com.payment.R.id.root, "field 'root'");
    }

    @Override
    public void unbind() {
        MediaControlerBase target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mediacontrollerSeekbar = null;
        target.mediacontrollerTimeCurrent = null;
        target.mediacontrollerTimeTotal = null;
        target.root = null;
    }
}
