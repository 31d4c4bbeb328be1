package com.fendaria.commons;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;

public class ActivityContainerWithLuyenNoiControl extends BaseActivityContainerWithLuyenNoiControl {


    public static void startContainer(Activity activity, Bundle bundle, Class<?> clazz, String title) {
        startContainerForResult(activity, bundle, clazz, title, 0);
    }

    /**
     * Only a requestCode above 0 launches for a result, and 0 or below launches a plain start. A
     * null title makes the base class hide the action bar.
     */
    public static void startContainerForResult(Activity activity, Bundle bundle, Class<?> clazz, String title, int requestCode) {
        Intent intent = new Intent(activity, ActivityContainerWithLuyenNoiControl.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("CLAZZ", clazz);
        if (bundle != null) {
            intent.putExtra("DATA", bundle);
        }
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        // Runs after the launch call so the slide-in applies to the transition just started.
        activity.overridePendingTransition(com.payment.R.anim.slide_in_left, com.payment.R.anim.no_anim);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() is assumed non-null, so this screen must be opened through startContainer or
        // startContainerForResult.
        if (getIntent().getExtras().containsKey("CLAZZ")) {
            Class<?> clazz = (Class<?>) getIntent().getExtras().get("CLAZZ");
            try {
                // The class must be a Fragment with a public no-argument constructor. If creation
                // fails, the stack trace is printed and the screen stays empty.
                // Kept in the base's contentFragment, which the pause button reaches.
                contentFragment = (Fragment) clazz.newInstance();
                Bundle intentBundle = getIntent().getBundleExtra("DATA");
                if (intentBundle != null) {
                    contentFragment.setArguments(intentBundle);
                }
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.layoutContent, contentFragment).commit();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container_luyennoi_control;
    }


    @Override
    protected Toolbar getToolbar() {
        return toolbar;
    }

    @BindView(com.lantevel.R.id.toolbar)
    protected Toolbar toolbar;


    @BindView(R.id.btnPauseReading)
    protected View btnPauseReading;

    @Override
    public View getPauseButton() {
        return btnPauseReading;
    }
}
