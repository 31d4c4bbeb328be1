/*
 * Routes ad requests to the app's ad networks. The static entry points fetch the router from the
 * application, check AdsPolicy, and call the subclass's showInterstitial or loadNetworkAd. Native
 * loads walk AdConfig.networkOrder one index at a time, and each network's onAdRetry starts the
 * next one, so the networks are tried in a chain and never in parallel. Screens report lifecycle
 * events through onActivityOpened and onActivityResumed.
 */
package com.my.rn.ads.network.core;

import android.app.Activity;
import android.content.res.Configuration;

import com.evvenix.AdConfig;
import com.my.rn.ads.AdsPolicy;
import com.my.rn.ads.BaseApplicationContainAds;
import com.my.rn.ads.InterstitialCallback;
import com.my.rn.ads.NativeAdListener;

/**
 * Base of the application's ad router. Subclasses show interstitials and load each network by its
 * code; this class walks the network order and gives screens a callback that always runs.
 */
public abstract class AdNetworkBase {

    /**
     * The router the application holds.
     */
    public static AdNetworkBase getInstance() {
        // Fetched from the application on every call, so no copy is held here.
        return BaseApplicationContainAds.getInstance().getNetworkRouter();
    }

    /**
     * Shows an interstitial if a network has one. onDone runs once: when the ad closes or fails,
     * or at once when no ad is shown.
     */
    public static void showInterstitial(Activity activity, final Runnable onDone) {
        // A one-slot array, because the anonymous callback can capture only effectively final
        // locals yet must record that it has fired; it turns a late second report (say onAdFailed
        // after onAdClosed) into a no-op.
        final boolean[] done = {false};
        InterstitialCallback callback = new InterstitialCallback() {
            @Override
            public void onAdClosed() {
                finish();
            }

            @Override
            public void onAdFailed() {
                finish();
            }

            private void finish() {
                if (done[0]) {
                    return;
                }
                done[0] = true;
                onDone.run();
            }
        };
        boolean shown = false;
        // When ads are disabled the router is never asked, so shown stays false and onDone runs at
        // once through onAdFailed.
        if (!AdsPolicy.isAdsDisabled()) {
            shown = getInstance().showInterstitial(activity, callback);
        }
        // A false return means no report will come from the network, so the callback is fired here
        // instead; the done flag keeps this from doubling a report the subclass already gave.
        if (!shown) {
            callback.onAdFailed();
        }
    }

    /**
     * A screen has opened: shows an interstitial if one is ready.
     */
    public void onActivityOpened(Activity activity) {
        if (AdsPolicy.isAdsDisabled()) {
            return;
        }
        // Resolves to the abstract instance overload, because the argument is an
        // InterstitialCallback and not a Runnable; both handlers are empty, so the outcome is
        // ignored.
        showInterstitial(activity, new InterstitialCallback() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailed() {
            }
        });
    }

    /**
     * A screen that shows an interstitial on leaving has resumed: loads one through the networks.
     */
    public void onActivityResumed(Activity activity) {
        if (AdsPolicy.isAdsDisabled()) {
            return;
        }
        // A null listener is allowed: loadFrom checks it before both onAdReady and onAdRetry, so
        // the chain still walks the networks but reports to no one.
        loadAd(activity, null);
    }

    /**
     * Tries each network of AdConfig.networkOrder in turn until one is ready. When all have
     * failed the listener gets onAdRetry.
     */
    public void loadAd(Activity activity, NativeAdListener listener) {
        // Orientation is read once here and passed unchanged to every network tried, even if the
        // screen rotates while the chain runs.
        boolean isLandscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        loadFrom(activity, isLandscape, 0, listener);
    }

    private void loadFrom(final Activity activity, final boolean isLandscape, final int index, final NativeAdListener listener) {
        // Past the last code the whole chain has failed; an empty networkOrder lands here at index
        // 0.
        if (index >= AdConfig.networkOrder.length) {
            if (listener != null) {
                listener.onAdRetry();
            }
            return;
        }
        // Each network gets its own wrapper listener that holds index; with networkOrder {A, B}, a
        // retry from A calls loadFrom at 1, and a retry from B calls it at 2, which ends the
        // chain.
        loadNetworkAd(activity, isLandscape, AdConfig.networkOrder[index], new NativeAdListener() {
            @Override
            public void onAdReady() {
                if (listener != null) {
                    listener.onAdReady();
                }
            }

            @Override
            public void onAdRetry() {
                // The next network is started from inside the previous one's onAdRetry, so
                // networks that retry at once nest the calls one level per network.
                loadFrom(activity, isLandscape, index + 1, listener);
            }
        });
    }

    /**
     * Returns true when an interstitial is shown; the callback then reports its close.
     */
    protected abstract boolean showInterstitial(Activity activity, InterstitialCallback callback);

    protected abstract void loadNetworkAd(Activity activity, boolean isLandscape, String adCode, NativeAdListener nativeAdListener);

    protected abstract void destroyNetworks();
}
