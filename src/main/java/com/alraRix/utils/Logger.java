/*
 * Each level maps to one android.util.Log call under the shared tag; String.valueOf turns a null
 * message into the text "null".
 */
package com.alraRix.utils;

import android.util.Log;

/**
 * The app's log lines, all under one tag.
 */
public class Logger {
    private static final String TAG = "App";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
