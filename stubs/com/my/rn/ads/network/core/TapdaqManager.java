// Stand-in for the Tapdaq SDK manager (interstitials and network ads): no SDK here, so it loads no ad
// and reports that, and the router goes on to its next network or to the app's own fallback.
package com.my.rn.ads.network.core;

import android.app.Activity;

import com.my.rn.ads.InterstitialCallback;
import com.my.rn.ads.NativeAdListener;

public class TapdaqManager {

    /**
     * No interstitial is ever loaded: returns false, the callback is not used.
     */
    public boolean showInterstitial(Activity activity, InterstitialCallback callback) {
        return false;
    }

    /**
     * No fill: asks the listener to retry with the next network.
     */
    public void loadAd(Activity activity, boolean isLandscape, NativeAdListener listener) {
        if (listener != null) {
            listener.onAdRetry();
        }
    }

    public void destroy() {
    }
}
