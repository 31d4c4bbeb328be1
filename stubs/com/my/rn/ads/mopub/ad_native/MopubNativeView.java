// Stand-in for the MoPub SDK's native ad view: no SDK here, so it loads no ad and reports that
// (onAdRetry), and the loader tries its next network or falls back to the app's local banner.
package com.my.rn.ads.mopub.ad_native;

import android.content.Context;

import com.my.rn.ads.BaseNativeView;
import com.my.rn.ads.NativeAdListener;

public class MopubNativeView extends BaseNativeView {

    public MopubNativeView(Context context, int adPosition, NativeAdListener listener) {
        super(context, adPosition, listener);
    }

    @Override
    public void loadAd() {
        if (listener != null) {
            listener.onAdRetry();
        }
    }
}
