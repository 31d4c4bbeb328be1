// Stand-in for the MoPub SDK's interstitial controller: no SDK here, so nothing is preloaded and a
// show request reports at once that no ad was shown.
package com.my.rn.ads.mopub;

import android.app.Activity;

import com.my.rn.ads.InterstitialCallback;

public class MopubInterstitialController {

    public boolean showInterstitial(Activity activity, boolean showForceClose, InterstitialCallback callback) {
        if (callback != null) {
            callback.onAdFailed();
        }
        return false;
    }

    public void preloadInterstitial(Activity activity) {
    }
}
