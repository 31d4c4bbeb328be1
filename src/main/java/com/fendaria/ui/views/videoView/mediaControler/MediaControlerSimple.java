/*
 * A minimal controller that supplies only its layout; its view-bound, button and refresh hooks are
 * empty, so everything it does comes from the base class.
 */
package com.fendaria.ui.views.videoView.mediaControler;

import android.content.Context;
import android.util.AttributeSet;

import com.fendaria.tieng.anh.phat.am.R;

public class MediaControlerSimple extends MediaControlerBase {

    public MediaControlerSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaControlerSimple(Context context) {
        super(context);
    }


    @Override
    protected void onViewBound() {

    }

    @Override
    protected void updateButtons() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.mediacontroller_simple;
    }


    @Override
    public void refresh() {

    }
}
