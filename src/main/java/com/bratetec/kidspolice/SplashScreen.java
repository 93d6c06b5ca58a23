/*
 * Splash screen: shows its layout, starts the Mobile Ads SDK, and opens MainActivity when a
 * three-second countdown ends. The timer is kept in a field so onDestroy can cancel it and a
 * screen that is gone never launches the next one.
 */
package com.bratetec.kidspolice;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class SplashScreen extends AppCompatActivity {
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // The completion listener is empty, so nothing waits for initialization to finish before
        // the countdown starts.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // 3000 ms in total with 1000 ms ticks; onTick does nothing, so only onFinish, at about
        // three seconds, has an effect.
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                startActivity(new Intent(getBaseContext(), MainActivity.class));
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen that is gone, or rotated away, opens nothing: the new one runs its own countdown.
        timer.cancel();
    }


}
