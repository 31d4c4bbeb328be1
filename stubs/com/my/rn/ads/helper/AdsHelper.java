// Stand-in for the maker's ad-server helper (network priorities and the promoted-app lists it
// downloads when the ad layer starts). It asks the ad server's address (ResourceUrls.adBaseUrl(),
// served here by stubs/mediaserver) and stores its answer in Prefs "PREFER_APP" and "TIENG_ANH",
// where PreferAppManager reads it; on failure it stores nothing. No network gets priority.
package com.my.rn.ads.helper;

import com.alraRix.async.DataCallback;
import com.alraRix.utils.Prefs;
import com.evvenix.ResourceUrls;

import generalUtils.helpers.NetworkUtils;

public class AdsHelper {

    public AdsHelper() {
        NetworkUtils.httpGet(ResourceUrls.adBaseUrl(), true, new DataCallback<String>() {
            @Override
            public void onSuccess(String answer) {
                Prefs.putString("PREFER_APP", answer);
                Prefs.putString("TIENG_ANH", answer);
            }
        });
    }

    public static boolean isFbPriority(int adPosition) {
        return false;
    }
}
