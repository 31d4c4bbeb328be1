/*
 * Contract for preloading an interstitial ad for an activity and later showing it, with the
 * outcome reported to a callback.
 */
package com.my.rn.ads;

import android.app.Activity;

public interface AdDisplay {
    void preloadInterstitial(Activity activity);

    void showInterstitial(Activity activity, boolean showForceClose, InterstitialCallback callback);
}
