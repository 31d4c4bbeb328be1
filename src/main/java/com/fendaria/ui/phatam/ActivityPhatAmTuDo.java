/*
 * Shows the layout that holds a VLuyenNoiPro view, binds that view, calls setEnablePhatAmTuDo on
 * it and sets the action bar title.
 */
package com.fendaria.ui.phatam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.valravan.ui.VLuyenNoiPro;

import generalUtils.ui.GeneralBackActionbar;

public class ActivityPhatAmTuDo extends GeneralBackActionbar {

    @BindView(R.id.vLuyenNoi)
    VLuyenNoiPro vLuyenNoi;

    /**
     * Launches the screen from any Context with an explicit intent and no extras.
     */
    public static void start(Context c) {
        c.startActivity(new Intent(c, ActivityPhatAmTuDo.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phat_am_tu_do);
        // Binding must follow setContentView, because the field is found by id in the layout that
        // was just inflated.
        ButterKnife.bind(this);
        vLuyenNoi.setEnablePhatAmTuDo();
        getSupportActionBar().setTitle(R.string.phat_am_tu_do);
    }
}
