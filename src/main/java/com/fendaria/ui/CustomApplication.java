/*
 * Sets up the ActiveAndroid database layer and schedules the daily reminder when the app process
 * starts, and disposes ActiveAndroid in onTerminate.
 */
package com.fendaria.ui;

import com.activeandroid.ActiveAndroid;
import com.fendaria.ui.fragment.DailyReminderReceiver;

import generalUtils.ui.MyApplication;

public class CustomApplication extends MyApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        ActiveAndroid.initialize(this);
        // the daily reminder of the notification setting
        DailyReminderReceiver.schedule(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ActiveAndroid.dispose();
    }
}
