/*
 * Static entry points for an activity's create, resume, pause, stop and destroy steps; every body
 * is empty, so each call has no effect.
 */
package com.my.rn.ads;

import android.app.Activity;

public class AdActivityHooks {

    public static void onActivityCreate(Activity activity) {
    }

    public static void onActivityResume(Activity activity) {
    }

    public static void onActivityPause(Activity activity) {
    }

    public static void onActivityStop(Activity activity) {
    }

    public static void onActivityDestroy(Activity activity) {
    }

}
