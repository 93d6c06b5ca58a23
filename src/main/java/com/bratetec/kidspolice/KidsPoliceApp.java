package com.bratetec.kidspolice;

import android.app.Application;

/**
 * The app's Application class: creates the app-open ad manager when the app starts.
 */
public class KidsPoliceApp extends Application {
    AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
