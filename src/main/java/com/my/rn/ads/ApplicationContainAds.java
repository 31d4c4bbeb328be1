/*
 * Application base that creates one ad display, one rewarded loader and one network router, each
 * on its first request, and caches them on the instance. Every later call returns the same object.
 * Application start also creates the ad helper. getInstance casts the global application, so the
 * running application must be a subclass of this class.
 */
package com.my.rn.ads;

import com.alraRix.BaseApplication;
import com.my.rn.ads.network.core.AdNetworkBase;
import com.my.rn.ads.mopub.MopubRewardedLoader;

public abstract class ApplicationContainAds extends BaseApplicationContainAds {

    protected NetworkAdRouter networkRouter;
    protected MopubRewardedLoader rewardedLoader;
    protected MopubAdDisplay adsDisplay;

    public AdDisplay getAdDisplay() {
        if (adsDisplay == null) {
            adsDisplay = new MopubAdDisplay();
        }
        return adsDisplay;
    }

    @Override
    public RewardedAdLoader getRewardedLoader() {
        if (rewardedLoader == null) {
            rewardedLoader = new MopubRewardedLoader();
        }
        return rewardedLoader;
    }

    @Override
    public AdNetworkBase getNetworkRouter() {
        if (networkRouter == null) {
            networkRouter = new NetworkAdRouter();
        }
        return networkRouter;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Starts the ad layer: its helper brings the ad server's promoted-app lists.
        getAdsHelper();
    }

    /**
     * The cast throws ClassCastException if the registered application is of another type.
     */
    public static ApplicationContainAds getInstance() {
        return (ApplicationContainAds) BaseApplication.getInstance();
    }
}
