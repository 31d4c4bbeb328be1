/*
 * The static accessors read the instance stored here, so they work only once this Application has
 * attached. The instance is set in attachBaseContext as well as in onCreate, so code that runs
 * before onCreate can already reach it.
 */
package com.alraRix;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Root of the application chain: keeps the running Application and one main-looper Handler for
 * static access from anywhere in the app.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private static Handler mainHandler;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set this early so that code run before onCreate, such as content providers, can already
        // call getAppContext.
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static synchronized Handler getMainHandler() {
        // Created lazily too, so a caller that comes before onCreate still gets a main-looper
        // handler; synchronized keeps two threads from each creating one.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static String getResString(int resId) {
        return instance.getString(resId);
    }
}
