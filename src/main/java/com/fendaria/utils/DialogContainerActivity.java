/*
 * ButterKnife binds the two views after setContentView, which must come first because binding
 * looks the ids up in that layout. The title comes from the intent's "TITLE" extra, and close only
 * finishes this activity.
 */
package com.fendaria.utils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;

import generalUtils.ui.GeneralActivity;

/**
 * A dialog-styled screen with a title ("TITLE") and a close button.
 */
public class DialogContainerActivity extends GeneralActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnClose)
    TextView btnClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_container);
        ButterKnife.bind(this);
        // A missing "TITLE" extra gives null, which the TextView shows as empty text.
        tvTitle.setText(getIntent().getStringExtra("TITLE"));
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
