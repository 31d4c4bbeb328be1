package com.fendaria.ui;

import com.activeandroid.ActiveAndroid;

import generalUtils.ui.MyApplication;

public class CustomApplication extends MyApplication {
    @Override
    public void onTerminate() {
        super.onTerminate();
        // Releases ActiveAndroid after the application's own termination handling.
        ActiveAndroid.dispose();
    }
}
