/*
 * Keeps at most one app-open ad loaded and shows it over the most recently started activity
 * whenever the process lifecycle reports ON_START. The activity callbacks keep currentActivity
 * pointing at the last started activity, which showAdIfAvailable passes to show. A show is refused
 * while one is on screen or none is loaded, and a refused show asks fetchAd for a new ad instead.
 * After the ad is dismissed or fails to show, the content callback clears both appOpenAd and
 * isShowingAd and loads the next ad, so the cycle repeats.
 */
package com.bratetec.kidspolice;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad each time the app comes to the foreground. The process lifecycle reaches
 * onStart through AppOpenManager_LifecycleAdapter.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";
    private final Application myApplication;
    /**
     * Null means no ad is ready. The load callback sets it, and the content callback clears it. It
     * is package-private, so tests read it and swap in their own ad.
     */
    AppOpenAd appOpenAd = null;
    /**
     * True from just before show until the dismiss or failure callback runs. A second ON_START in
     * that window is refused rather than showing the same ad twice.
     */
    boolean isShowingAd = false;
    /**
     * Null before any activity has started, and again after the activity held here is destroyed.
     */
    private Activity currentActivity;

    public AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        // Registering in the constructor lets currentActivity follow activities from the first one
        // on, so the Application must build this object in its onCreate.
        myApplication.registerActivityLifecycleCallbacks(this);
        // ProcessLifecycleOwner sends ON_START when the app returns to the foreground, not on each
        // switch between activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
    }

    /** Loads an ad unless one is ready already. */
    public void fetchAd() {
        // Returning here keeps a ready ad from being replaced by a fresh load.
        if (appOpenAd != null) {
            return;
        }
        AppOpenAd.load(myApplication, myApplication.getString(R.string.app_open_id),
                new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load only logs: appOpenAd stays null, so the next
                        // showAdIfAvailable call tries fetchAd again.
                        Log.d(LOG_TAG, loadAdError.getMessage());
                    }
                });
    }

    /** Shows a loaded ad over the activity in front, one at a time; with none loaded, loads one. */
    public void showAdIfAvailable() {
        // While an ad is on screen, appOpenAd is still set, so the fetchAd call below returns at
        // once and nothing is loaded twice.
        if (isShowingAd || appOpenAd == null) {
            fetchAd();
            return;
        }
        // The callback is attached before show, so a dismissal reported at any time after show
        // finds it.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // appOpenAd must be cleared before fetchAd, because fetchAd returns early while an
                // ad is held.
                appOpenAd = null;
                isShowingAd = false;
                fetchAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d(LOG_TAG, adError.getMessage());
                appOpenAd = null;
                isShowingAd = false;
                fetchAd();
            }
        });
        // The flag is set before show, so an ON_START that arrives while show is running is
        // already refused.
        isShowingAd = true;
        appOpenAd.show(currentActivity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The field is cleared only when it holds this activity. For example, if A started, then
        // B, then A is destroyed, B stays current.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
