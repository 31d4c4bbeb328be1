// Stand-in for the MoPub SDK's rewarded-video loader: no SDK here, so every load fails.
package com.my.rn.ads.mopub;

import android.app.Activity;

import com.my.rn.ads.AdLoadCallback;
import com.my.rn.ads.RewardedAdLoader;

public class MopubRewardedLoader implements RewardedAdLoader {

    @Override
    public void load(Activity activity, AdLoadCallback callback) {
        if (callback != null) {
            callback.onAdFailed();
        }
    }
}
