/*
 * Listener for native ad loading; onAdReady has an empty default, and onAdRetry must be
 * implemented.
 */
package com.my.rn.ads;

public abstract class NativeAdListener {
    public void onAdReady() {

    }

    public abstract void onAdRetry();
}
