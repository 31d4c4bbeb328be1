/*
 * Supplies the native fallback chain. For positions where AdsHelper.isFbPriority is true, the
 * order is FbNativeView then AdmobNativeView. For every other position it is MopubNativeView,
 * FbNativeView, then AdmobNativeView.
 */
package com.my.rn.ads;

import android.content.Context;

import com.my.rn.ads.helper.AdsHelper;
import com.my.rn.ads.fb.FbNativeView;
import com.my.rn.ads.mopub.ad_native.MopubNativeView;

public class NativeAdLoaderImpl extends NativeAdLoader {

    public NativeAdLoaderImpl(Context context, NativeAdListener listener) {
        super(context, listener);
    }

    // each retry moves on to the next network; null ends the chain
    @Override
    protected BaseNativeView createNativeView(int retryCount, int adPosition, NativeAdListener listener) {
        BaseNativeView innerView;
        // Example: a non-priority position at retryCount 2 gets an AdmobNativeView, and at
        // retryCount 3 gets null. A priority position already gets null at retryCount 2.
        if (AdsHelper.isFbPriority(adPosition)) {
            if(retryCount == 0) {
                innerView = new FbNativeView(context, adPosition, listener);
            } else if (retryCount == 1) {
                innerView = new AdmobNativeView(context, adPosition, listener);
            } else {
                innerView = null;
            }
        } else {
            switch (retryCount) {
                case 0:
                    innerView = new MopubNativeView(context, adPosition, listener);
                    break;
                case 1:
                    innerView = new FbNativeView(context, adPosition, listener);
                    break;
                case 2:
                    innerView = new AdmobNativeView(context, adPosition, listener);
                    break;
                default:
                    innerView = null;
                    break;
            }
        }
        return innerView;
    }
}
