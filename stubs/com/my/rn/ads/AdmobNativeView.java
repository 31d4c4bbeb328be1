// Stand-in for the AdMob SDK's native ad view: no SDK here, so it loads no ad and reports that
// (onAdRetry), and the loader tries its next network or falls back to the app's local banner.
package com.my.rn.ads;

import android.content.Context;

public class AdmobNativeView extends BaseNativeView {

    public AdmobNativeView(Context context, int adPosition, NativeAdListener listener) {
        super(context, adPosition, listener);
    }

    @Override
    public void loadAd() {
        if (listener != null) {
            listener.onAdRetry();
        }
    }
}
