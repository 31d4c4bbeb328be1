/*
 * Routes interstitial and native ad work across three network managers. Showing an interstitial
 * tries the managers in turn and stops at the first that reports it showed. Native loads pick a
 * manager by an ad code string. destroyNetworks tears all of them down.
 */
package com.my.rn.ads;

import android.app.Activity;

import com.my.rn.ads.network.core.AdNetworkBase;
import com.my.rn.ads.network.core.TapdaqManager;
import com.my.rn.ads.fb.FbManager;
import com.my.rn.ads.mopub.MopubManager;

public class NetworkAdRouter extends AdNetworkBase {

    private TapdaqManager tapdaqManager;
    private FbManager fbManager = new FbManager();
    private MopubManager mopubManager = new MopubManager();

    public TapdaqManager getTapdaqManager() {
        if (tapdaqManager == null) {
            tapdaqManager = new TapdaqManager();
        }
        return tapdaqManager;
    }

    @Override
    protected boolean showInterstitial(Activity activity, InterstitialCallback callback) {
        // tapdaqManager is only created by getTapdaqManager, which here only the ADX and ADMOB
        // codes reach; until such a load it is skipped and MopubManager goes first.
        if (tapdaqManager != null && tapdaqManager.showInterstitial(activity, callback)) {
            return true;
        } else if (mopubManager.showInterstitial(activity, callback)) {
            return true;
        } else {
            return fbManager.showInterstitial(activity, callback);
        }
    }

    @Override
    protected void loadNetworkAd(Activity activity, boolean isLandscape, String adCode, NativeAdListener nativeAdListener) {
        // Several codes share one manager: ADX and ADMOB use TapdaqManager, the FAIRBID, MOPUB and
        // TAPDAQ codes use MopubManager. An unknown code makes the listener retry at once. A null
        // adCode makes the string switch throw NullPointerException.
        switch (adCode) {
            case "ADX":
            case "ADMOB":
                getTapdaqManager().loadAd(activity, isLandscape, nativeAdListener);
                break;
            case "FAIRBID":
            case "MOPUB":
            case "TAPDAQ":
            case "TAPDAQ_FULL":
            case "TAPDAQ_VIDEO":
                mopubManager.loadAd(activity, isLandscape, nativeAdListener);
                break;
            case "FB":
                fbManager.loadAd(activity, isLandscape, nativeAdListener);
                break;
            default:
                if (nativeAdListener != null) {
                    nativeAdListener.onAdRetry();
                }
                break;

        }
    }

    @Override
    protected void destroyNetworks() {
        // One try covers all three, so an exception from mopubManager.destroy skips destroying the
        // other two.
        try {
            mopubManager.destroy();
            fbManager.destroy();
            if (tapdaqManager != null) {
                tapdaqManager.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
