/*
 * dpToPx scales by the system display density and rounds; for example, 10 dp at density 2.75 gives
 * 27.5, which rounds to 28 px.
 */
package com.alraRix.utils;

import android.content.res.Resources;

import java.io.File;

/**
 * Pixel sizes and file checks.
 */
public class DensityUtils {
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * A null path gives false instead of an exception.
     */
    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }
}
