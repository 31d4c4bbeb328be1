/*
 * Implements AdDisplay by forwarding both preload and show to one MopubInterstitialController,
 * which is created on first use and then reused. getDefault returns the application's cached
 * display, which ApplicationContainAds creates as this class.
 */
package com.my.rn.ads;

import android.app.Activity;

import com.my.rn.ads.mopub.MopubInterstitialController;

public class MopubAdDisplay implements AdDisplay {

    public static AdDisplay getDefault(){
        return ApplicationContainAds.getInstance().getAdDisplay();
    }

    private MopubInterstitialController mopubController;

    /**
     * Preload and show share this one controller.
     */
    public MopubInterstitialController getMopubController() {
        if (mopubController == null) {
            mopubController = new MopubInterstitialController();
        }
        return mopubController;
    }

    @Override
    public void showInterstitial(Activity activity, boolean showForceClose, InterstitialCallback callback) {
        getMopubController().showInterstitial(activity, showForceClose, callback);
    }

    @Override
    public void preloadInterstitial(Activity activity) {
        getMopubController().preloadInterstitial(activity);
    }

}
