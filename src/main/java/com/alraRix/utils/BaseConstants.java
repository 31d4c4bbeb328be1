package com.alraRix.utils;

/**
 * Constants shared by the app's modules.
 */
public class BaseConstants {
    /** Ad-network codes, in order of preference. */
    public static String[] networks = {"MOPUB", "FB", "ADMOB"};
}
