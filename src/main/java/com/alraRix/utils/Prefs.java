/*
 * Thin static wrappers over the default SharedPreferences of the application context. Each getter
 * returns its fallback when the key is unset. Every writer except commitBoolean returns before the
 * value reaches disk.
 */
package com.alraRix.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alraRix.BaseApplication;

/**
 * Static access to the app's default SharedPreferences.
 */
public class Prefs {
    /**
     * Looked up again on every call, so it depends on BaseApplication having attached.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getAppContext());
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    /**
     * With no default given, an unset key reads as false.
     */
    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a get
     * right after already sees the new value.
     */
    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Like putBoolean, but written to storage before it returns.
     */
    public static void commitBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static int getInt(String key) {
        // With no default given, an unset key reads as 0.
        return prefs().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
