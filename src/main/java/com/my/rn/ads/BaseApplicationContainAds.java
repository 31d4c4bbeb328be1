/*
 * Abstract application base that holds one AdsHelper, created on first use, and makes subclasses
 * supply the rewarded loader and the network router. The static getAdsHelper reaches the helper
 * through the global application instance, so callers need no application reference.
 */
package com.my.rn.ads;

import com.alraRix.BaseApplication;
import com.my.rn.ads.network.core.AdNetworkBase;
import com.my.rn.ads.helper.AdsHelper;

public abstract class BaseApplicationContainAds extends BaseApplication {

    private AdsHelper adsHelper;

    /**
     * Fails with ClassCastException if the global application is not this type.
     */
    public static AdsHelper getAdsHelper() {
        return getInstance().ensureHelper();
    }

    private AdsHelper ensureHelper() {
        if (adsHelper == null) {
            adsHelper = new AdsHelper();
        }
        return adsHelper;
    }

    public abstract RewardedAdLoader getRewardedLoader();

    public abstract AdNetworkBase getNetworkRouter();

    public static BaseApplicationContainAds getInstance() {
        return (BaseApplicationContainAds) BaseApplication.getInstance();
    }
}
