/*
 * Home screen and entry point of the call flow. It creates one CallModel, and each of two buttons
 * marks it as a call or a cancel and passes it under "calltype" to ChooseAccent. A third button
 * opens MoraApps. On creation it also loads a banner and runs the rating-prompt setup. A back
 * press asks for confirmation before the whole app is closed.
 */
package com.bratetec.kidspolice;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.vorlonsoft.android.rate.AppRate;
import com.vorlonsoft.android.rate.StoreType;

public class MainActivity extends AppCompatActivity {
    private AdView mAdView;
    private CallModel callModel;
    /**
     * The call and cancel values are what setCallOrCancel stores, letting later screens tell the
     * two flows apart. They are public static and not final, so any class can read them.
     */
    public  static String CALL_POLICE="CALL";
    public  static String CANCEL_CALL_POLICE="CANCEL_CALL";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RelativeLayout chooseAccent = findViewById(R.id.main_rl_choose_accent);
        RelativeLayout moreApps = findViewById(R.id.main_rl_more_apps);
        RelativeLayout cancelCall = findViewById(R.id.main_rl_cancel_call);
        // Built once per creation of this screen; the call button keeps reusing this instance,
        // while the cancel button replaces it.
        callModel=new CallModel();
        loadAdmobBanner();

        Ratethisapp();
        chooseAccent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instance from onCreate is kept here, so anything already set on it stays,
                // and only the call/cancel flag is overwritten before it is sent.
                callModel.setCallOrCancel(CALL_POLICE);
                Intent intent = new Intent(getBaseContext(), ChooseAccent.class);
                intent.putExtra("calltype", callModel);
                startActivity(intent);
            }
        });

        cancelCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh model means nothing set during an earlier call path carries into the
                // cancel path.
                callModel=new CallModel();
                callModel.setCallOrCancel(CANCEL_CALL_POLICE);
                Intent intent = new Intent(getBaseContext(), ChooseAccent.class);
                intent.putExtra("calltype", callModel);
                startActivity(intent);
            }
        });
        moreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getBaseContext(), MoraApps.class));
            }
        });
    }

    /**
     * Configures the rating dialog's texts, store and thresholds, then calls monitor() so this
     * launch is counted. Only after that does it ask to show the dialog, which appears only when
     * the configured waiting time and launch counts are met. Button presses are just logged under
     * this activity's name.
     */
    private void Ratethisapp() {
        AppRate.with(this)
                .setMessage("الرجاء دعمنا بتقييم التطبيق على المتجر.فذلك يحفزنا لتقديم المزيد")
                .setTitle("تقييم التطبيق")
                .setTextLater("لاحقا")
                .setTextNever("لا, شكرا")
                .setTextRateNow("تقييم الان")
                .setStoreType(StoreType.GOOGLEPLAY)
                .setTimeToWait(DateUtils.DAY_IN_MILLIS,
                        (short) 0)
                .setLaunchTimes((byte) 3)
                .setRemindTimeToWait(DateUtils.DAY_IN_MILLIS,
                        (short) 2)
                .setRemindLaunchesNumber((byte) 1)
                .setSelectedAppLaunches((byte) 3)
                .setShowLaterButton(true)
                .set365DayPeriodMaxNumberDialogLaunchTimes(
                        (short) 3)
                .setVersionCodeCheck(
                        true)
                .setVersionNameCheck(
                        true)
                .setDebug(
                        false)
                .setOnClickButtonListener(
                        (which) -> Log.d(getLocalClassName(),
                                Byte.toString(which)))
                .monitor();

        // For the Google Play store, only show the dialog when Play services are present
        if(AppRate.with(this).getStoreType() == StoreType.GOOGLEPLAY) {
            // Only the SERVICE_MISSING result blocks the prompt. Any other result, such as an
            // outdated or disabled Play services, still lets the dialog be shown.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) !=
                    ConnectionResult.SERVICE_MISSING) {
                AppRate.showRateDialogIfMeetsConditions(this);
            }
        }
        else {
            // For any other store type the dialog is shown under the same conditions, with no
            // services check.
            AppRate.showRateDialogIfMeetsConditions(this);
        }
    }

    /**
     * Replaces the default back action on the home screen with a confirmation. Choosing "no"
     * passes a null listener, which only dismisses the dialog and keeps the app running.
     */
    @Override
    public void onBackPressed() {

        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("اغلاق التطبيق")
                .setMessage("هل تريد الخروج من التطبيق ؟")
                .setPositiveButton("نعم", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finishAffinity closes every activity of this task, and System.exit then
                        // ends the process.
                        finishAffinity();
                        System.exit(0);
                    }
                })
                .setNegativeButton("لا", null)
                .show();
    }

    /**
     * Must run after setContentView, since the banner view is looked up in the inflated layout.
     */
    private void loadAdmobBanner() {
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }


}
