/*
 * Receives the result of showing an interstitial: either it closed or it failed.
 */
package com.my.rn.ads;

public interface InterstitialCallback {
    void onAdClosed();

    void onAdFailed();
}
