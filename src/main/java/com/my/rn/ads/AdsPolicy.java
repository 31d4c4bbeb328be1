/*
 * Ads count as disabled when either the REMOVE_ADS or the IS_VIP preference is true; a missing
 * preference reads as false.
 */
package com.my.rn.ads;

import com.alraRix.utils.Prefs;

public class AdsPolicy {
    public static boolean isAdsDisabled() {
        return Prefs.getBoolean("REMOVE_ADS", false) || Prefs.getBoolean("IS_VIP", false);
    }
}
