/*
 * Creates a native ad view, adds it to the given container at full width and content height, and
 * then hands it a slot, which starts the ad load. The type-only overload wraps the type in a new
 * slot.
 */
package generalUtils.ads.nativeads;

import android.content.Context;
import android.view.ViewGroup;

public class AdsLoader {

    public static void show(Context context, ViewGroup container, int type) {
        show(context, container, new AdsSlot(type));
    }

    public static void show(Context context, ViewGroup container, AdsSlot adsSlot) {
        VNativeAds nativeAds = new VNativeAds(context);
        container.addView(nativeAds, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        nativeAds.setDisplayAds(adsSlot);
    }

    public static void showBanner(Context context, ViewGroup container) {
        VNativeAdsBanner nativeAds = new VNativeAdsBanner(context);
        container.addView(nativeAds, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The banner path always uses slot type 2, with position left at 0.
        AdsSlot adsSlot = new AdsSlot(2);
        nativeAds.setDisplayAds(adsSlot);
    }
}
