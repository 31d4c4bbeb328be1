/*
 * Same as VNativeAds but with the banner layout; AdsLoader.showBanner creates it.
 */
package generalUtils.ads.nativeads;

import android.content.Context;
import android.view.View;

import generalUtils.R;
import generalUtils.ads.nativeads.localAds.VLocalAdsNative;

public class VNativeAdsBanner extends VNativeBase {

    public VNativeAdsBanner(Context context) {
        super(context);
    }


    @Override
    int getLayoutId() {
        return R.layout.v_native_ads_banner;
    }

    @Override
    View createContent() {
        VLocalAdsNative adsContent = new VLocalAdsNative(getContext());
        // adConfig comes from setDisplayAds, called before any retry can reach createContent.
        adsContent.showBanner(adConfig.type);
        return adsContent;
    }


}
