/*
 * Holds static ad settings: lists of ad network names, a byte buffer that is built lazily, and the
 * interstitial ad unit ID that the test-mode switch selects.
 */
package com.evvenix;

import android.util.Log;

import com.alraRix.utils.BaseConstants;

public class AdConfig {
    public static final String[] sharedNetworks = BaseConstants.networks;
    /**
     * networkOrder and adNetworks are separate arrays with the same three names. defaultNetworks
     * refers to the adNetworks array itself, so writing an element through one of them changes the
     * other.
     */
    public static final String[] networkOrder = {"MOPUB", "FB", "ADMOB"};
    public static final String[] adNetworks = {"MOPUB", "FB", "ADMOB"};
    public static final String[] defaultNetworks = adNetworks;

    private static byte[] cachedBytes;

    // Built lazily on first access; only some positions are filled, the rest stay zero.
    public static byte[] getCachedBytes() {
        // An empty array counts as missing and is rebuilt. After that, every call returns the same
        // array, so a caller that writes into it changes it for all later callers.
        if (cachedBytes == null || cachedBytes.length == 0) {
            byte[] bytes = new byte[16];
            cachedBytes = bytes;
            bytes[0] = 'X';
            bytes[1] = 'X';
            bytes[3] = 'X';
            bytes[4] = 'X';
        }
        return cachedBytes;
    }

    public static String getAdUnitId() {

        if (isTestMode()) {
            Log.w("aa", "get Admod_FULL TEST KEY");
            return "ca-app-pub-3940256099942544/1033173712";
        } else {
            return "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
        }
    }

    public static final byte[] keyData = null;

    /**
     * Decides which of the two IDs getAdUnitId returns.
     */
    public static boolean isTestMode() {
        return false;
    }

}
