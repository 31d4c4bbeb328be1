/*
 * The ad view used by AdsLoader.show: the standard layout, with a local native ad of the slot's
 * type as fallback.
 */
package generalUtils.ads.nativeads;

import android.content.Context;
import android.view.View;

import generalUtils.R;
import generalUtils.ads.nativeads.localAds.VLocalAdsNative;

public class VNativeAds extends VNativeBase {


    public VNativeAds(Context context) {
        super(context);
    }


    @Override
    int getLayoutId() {
        return R.layout.v_native_ads;
    }

    @Override
    View createContent() {
        VLocalAdsNative adsContent = new VLocalAdsNative(getContext());
        // adConfig is set by setDisplayAds; createContent runs only on the retry path, after that
        // call.
        adsContent.showBanner(adConfig.type);
        return adsContent;
    }
}
