/*
 * Base of one network's native ad view: it keeps the ad position and listener given at
 * construction for the subclass's loadAd to use, and destroy empties the view.
 */
package com.my.rn.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A native ad of one network. loadAd reports through the listener: onAdReady when the ad is in
 * this view, onAdRetry when the network has none, so the loader moves on to the next network.
 */
public abstract class BaseNativeView extends FrameLayout {

    protected final int adPosition;
    protected final NativeAdListener listener;

    public BaseNativeView(Context context, int adPosition, NativeAdListener listener) {
        super(context);
        this.adPosition = adPosition;
        this.listener = listener;
    }

    public abstract void loadAd();

    /**
     * Clears only the child views here; anything else a subclass holds is its own to release.
     */
    public void destroy() {
        removeAllViews();
    }
}
