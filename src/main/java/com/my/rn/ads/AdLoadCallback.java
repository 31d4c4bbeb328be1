/*
 * Reports whether an ad load succeeded or failed; RewardedAdLoader.load reports through it.
 */
package com.my.rn.ads;

public interface AdLoadCallback {
    void onAdLoaded();
    void onAdFailed();
}
