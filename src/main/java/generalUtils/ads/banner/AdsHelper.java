/*
 * Places an ad into a container unless ads are disabled or no activity is given, choosing a larger
 * native ad or a banner. The three view hooks are empty.
 */
package generalUtils.ads.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.my.rn.ads.AdsPolicy;

import generalUtils.ads.nativeads.AdsLoader;

public class AdsHelper {

    public static void showAd(Activity activity, ViewGroup container) {
        showAdWithOption(activity, container, false);
    }


    /**
     * biggerNativeAds picks AdsLoader.show with a fixed argument; otherwise a banner is shown.
     */
    public static void showAdWithOption(Activity activity, ViewGroup container, boolean biggerNativeAds) {
        if (AdsPolicy.isAdsDisabled()) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (biggerNativeAds) {
            AdsLoader.show(activity, container, 10);
        } else {
            AdsLoader.showBanner(activity, container);
        }
    }

    public static void refreshView(View view) {
    }

    public static void prepareView(View view) {
    }

    public static void releaseView(View convertView) {
    }

}
