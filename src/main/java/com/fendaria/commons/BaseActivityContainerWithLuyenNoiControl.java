/*
 * Base for container screens. It reads the title from the intent's TITLE extra and hides the
 * action bar when there is none. It wires the subclass's pause button to stop playback in the
 * hosted fragment. On back, it shows an interstitial through NetworkAdRouter before leaving, and
 * on destroy it stops all sound.
 */
package com.fendaria.commons;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fendaria.ui.bhDetail.BaiHocDetailBaseFragment;
import com.fendaria.utils.sound.SoundHelper;
import com.my.rn.ads.NetworkAdRouter;

import generalUtils.ui.GeneralActvivityBackWithToolbar;

public abstract class BaseActivityContainerWithLuyenNoiControl extends GeneralActvivityBackWithToolbar {


    /**
     * Subclasses set this once they create the hosted fragment. The pause listener reads it at
     * click time, so it can still be null when clicked.
     */
    protected Fragment contentFragment;

    @Override
    protected String getScreenTitle() {
        return this.getIntent().getStringExtra("TITLE");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getPauseButton must return a non-null view by this point, right after the superclass's
        // onCreate.
        this.getPauseButton().setVisibility(View.GONE);

        this.getPauseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only BaiHocDetailBaseFragment content reacts to the click; other fragments
                // ignore it.
                if (contentFragment instanceof BaiHocDetailBaseFragment) {
                    ((BaiHocDetailBaseFragment) contentFragment).stopPlayback(true);
                }
            }
        });

        if (getIntent().getStringExtra("TITLE") == null) {
            getSupportActionBar().hide();
        }
    }

    private void callSuperOnBackPressed() {
        // Wrapped in its own method so the ad router can run the default back behaviour later, as
        // a callback.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        NetworkAdRouter.showInterstitial(this, this::callSuperOnBackPressed);
    }


    @Override
    protected void onDestroy() {
        SoundHelper.stopAll(false);
        super.onDestroy();
    }

    public abstract View getPauseButton();
}
