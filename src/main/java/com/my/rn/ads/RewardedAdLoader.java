/*
 * Contract for loading a rewarded ad for an activity and reporting success or failure through an
 * AdLoadCallback.
 */
package com.my.rn.ads;

import android.app.Activity;

public interface RewardedAdLoader {
    void load(Activity activity, AdLoadCallback callback);
}
