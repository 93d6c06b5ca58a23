/*
 * Plays a simulated police call for the CallModel received under "calltype", with a running call
 * timer and ads. onCreate picks a raw audio resource: on the CALL_POLICE path it is looked up by
 * country and call type in the audioRessource table, otherwise only by country. startMediaPlayer
 * plays that clip, then a siren, then returns to MainActivity. The end-call button, back and the
 * siren's end all lead back to MainActivity, and the interstitial is shown first if one has
 * loaded. The Counttimer field must be set by startCountDown before any of those paths run, since
 * they cancel it.
 */
package com.bratetec.kidspolice;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

public class CallPolice extends AppCompatActivity {
    private MediaPlayer song1;
    private MediaPlayer policeCarSound;
    /**
     * Rows follow call types in the order eating, mobile, naughty, words, sleeping, homework,
     * fight, violent; columns follow country suffixes dz, eg, iq, jo, su. It is filled only on the
     * CALL_POLICE path.
     */
    int [][] audioRessource;
    private CallModel callModel ;
    private TextView textTimer ;
    private CountDownTimer Counttimer;
    /**
     * Seconds counter shared with the timer's onTick. It lives on the activity, while the minute
     * count lives inside the timer.
     */
    private int time =0 ;
    /**
     * Null until a load succeeds, and reset to null once the ad has been shown.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_police);
        ImageView endCall = findViewById(R.id.end_call);
        textTimer = findViewById(R.id.timer);
        // Gives startMediaPlayer an existing player to release on its first call.
        song1 = new MediaPlayer();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LoadNative();
        LoadInterstitialAd();

        // The intent must carry a CallModel; without it callModel stays null and the next check
        // cannot run.
        if (getIntent().getSerializableExtra("calltype")!=null){
            callModel = (CallModel) getIntent().getSerializableExtra("calltype");
        }
        // matches() treats CALL_POLICE as a regular expression that must cover the whole value.
        if (callModel.getCallOrCancel().matches(MainActivity.CALL_POLICE)){
            inistalisationAudioRawFiles();
            startMediaPlayer(getRawFile(callModel,audioRessource));
        }else {
            startMediaPlayer(getAudio(callModel.getCountry()));
        }

        // Ending the call stops the clip and the timer before leaving; the siren player is not
        // touched here.
        endCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                song1.stop();
                Counttimer.cancel();
                Intent backToMainActivityIntent=new Intent(CallPolice.this,MainActivity.class);
                if (mInterstitialAd != null){
                    mInterstitialAd.show(CallPolice.this);
                    interstitialListening(backToMainActivityIntent);
                }else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    startActivity(backToMainActivityIntent);
                }
            }
        });

        startCountDown();

    }

    /**
     * Whether the ad is dismissed or fails to show, the same MainActivity intent is started, so
     * leaving never depends on the ad.
     */
    private void interstitialListening(Intent intent) {
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                Log.d("TAG", "The ad was dismissed.");
                startActivity(intent);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                Log.d("TAG", "The ad failed to show.");
                startActivity(intent);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                mInterstitialAd = null;
                Log.d("TAG", "The ad was shown.");
            }
        });
    }

    private void LoadInterstitialAd(){
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads asynchronously; mInterstitialAd is only assigned in the callback, so the end-call
        // handler sees null until then.
        InterstitialAd.load(this,getString(R.string.interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("ContentValues", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("ContentValues", loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Initialises the ads SDK and requests a native ad. The template view is made visible and
     * filled only once an ad arrives.
     */
    private void LoadNative(){
        MobileAds.initialize(this);
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.native_id))
                .forNativeAd( new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        NativeTemplateStyle nativeTemplateStyle = new NativeTemplateStyle.Builder().build();
                        TemplateView templateView = findViewById(R.id.my_template);
                        templateView.setVisibility(View.VISIBLE);
                        templateView.setStyles(nativeTemplateStyle);
                        templateView.setNativeAd(nativeAd);
                    }
                }).build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    /**
     * Maps a country code to that country's single officer clip; any other code, including an
     * unset one, falls back to the siren.
     */
    private int getAudio(String choosCountry){
        int song;
        switch (choosCountry) {
            case "dz":
                song = R.raw.officer01_dz;
                break;
            case "jo":
                song = R.raw.officer01_jo;
                break;
            case "sa":
                song = R.raw.officer01_su;
                break;
            case "iq":
                song = R.raw.officer01_iq;
                break;
            case "eg":
                song = R.raw.officer01_eg;
                break;
            default:
                song = R.raw.siren_sound;
        }
        return song;
    }

    /**
     * Plays the chosen clip, then on completion the siren, and when the siren ends it cancels the
     * timer, shows "00:00" and opens MainActivity.
     */
    private void startMediaPlayer(int audio) {
        // The previous player is released before being replaced, so only one native player is held
        // for the clip.
        song1.release();
        song1 = MediaPlayer.create(this,audio);
        song1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                policeCarSound = MediaPlayer.create(getBaseContext(),R.raw.siren_sound);
                policeCarSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Counttimer.cancel();
                        textTimer.setText("00:00");
                        startActivity(new Intent(getBaseContext(), MainActivity.class));

                    }
                });
                policeCarSound.start();
            }

        });
        song1.start();

    }

    private void startCountDown(){
        // Runs 150 seconds with a tick each second and shows elapsed time, not remaining time.
        Counttimer = new CountDownTimer(150000,1000) {
            int minute = 0 ;
            @Override
            public void onTick(long millisUntilFinished) {
                String seconds = "" ;
                // Trace: the first tick shows "00:00" with time 0; at time 59 it shows "00:59";
                // the next tick sees 60, resets it to 0 and shows "01:00"; time then continues
                // from 1.
                if (time < 10)
                    seconds = "0"+time;
                else if (time >= 10 && time <60) {
                    seconds = "" + time;
                }else if (time == 60) {
                    time = 0;
                    seconds = "00";
                    minute++;
                }
                textTimer.setText("0"+minute+":"+seconds);
                time ++ ;
            }

            @Override
            public void onFinish() {
                // At 150 seconds the display is cleared to "00:00" rather than left at the last
                // elapsed value.
                textTimer.setText("00:00");
            }
        }.start();
    }

    private void inistalisationAudioRawFiles(){
        int[] eating = {R.raw.eating_dz,R.raw.eating_eg,R.raw.eating_iq,R.raw.eating_jo,R.raw.eating_su};
        int[] mobile = {R.raw.mobile_dz,R.raw.mobile_eg,R.raw.mobile_iq,R.raw.mobile_jo,R.raw.mobile_su};
        int[] naughty = {R.raw.naughty_dz,R.raw.naughty_eg,R.raw.naughty_iq,R.raw.naughty_jo,R.raw.naughty_su};
        int[] words = {R.raw.words_dz,R.raw.words_eg,R.raw.words_iq,R.raw.words_jo,R.raw.words_su};
        int[] sleeping = {R.raw.sleeping_dz,R.raw.sleeping_eg,R.raw.sleeping_iq,R.raw.sleeping_jo,R.raw.sleeping_su};
        int[] homework = {R.raw.homework_dz,R.raw.homework_eg,R.raw.homework_iq,R.raw.homework_jo,R.raw.homework_su};
        int[] fight = {R.raw.fight_dz,R.raw.fight_eg,R.raw.fight_iq,R.raw.fight_jo,R.raw.fight_su};
        int[] violent = {R.raw.violent_dz,R.raw.violent_eg,R.raw.violent_iq,R.raw.violent_jo,R.raw.violent_su};

        // The order of this outer array sets the row indices that getaudio returns.
        audioRessource = new int[][]{eating,mobile,naughty,words,sleeping,homework,fight,violent};
    }

    /**
     * Turns the country code into a column index matching the table's suffix order (dz 0, eg 1, iq
     * 2, jo 3, and "sa" to the su column 4); an unknown country skips the table and plays the
     * siren.
     */
    private int getRawFile(CallModel callModel1,int[][] rawFile) {
        int audioFile ;
        switch (callModel1.getCountry()) {
            case "dz":
                audioFile = getaudio(0,callModel1.getCallType(),rawFile);
                break;
            case "jo":
                audioFile = getaudio(3,callModel1.getCallType(),rawFile);
                break;
            case "sa":
                audioFile = getaudio(4,callModel1.getCallType(),rawFile);
                break;
            case "iq":
                audioFile = getaudio(2,callModel1.getCallType(),rawFile);
                break;
            case "eg":
                audioFile = getaudio(1,callModel1.getCallType(),rawFile);
                break;
            default:
                audioFile = R.raw.siren_sound;
        }
        return audioFile;
    }

    /**
     * Turns the call type into a row index; a type outside the eight keys keeps row 0, the eating
     * clips.
     */
    public int getaudio(int country,String type,int[][] rawFile){
        int choosRaw = 0 ;
        switch (type) {
            case "eating":
                choosRaw = 0;
                break;
            case "mobile":
                choosRaw = 1;
                break;
            case "naughty":
                choosRaw = 2;
                break;
            case "words":
                choosRaw = 3;
                break;
            case "sleeping":
                choosRaw = 4;
                break;
            case "homework":
                choosRaw = 5;
                break;
            case "fight":
                choosRaw = 6;
                break;
            case "violent":
                choosRaw = 7;
                break;
        }
        // Example: country "jo" with type "fight" gives column 3 and row 6, so rawFile[6][3],
        // which is R.raw.fight_jo.
        return rawFile[choosRaw][country];

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback halts whenever the screen leaves the foreground; the players are kept until
        // onDestroy releases them.
        if (song1 != null) song1.stop();
        if (policeCarSound != null) policeCarSound.stop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (song1 != null) song1.stop();
        if (policeCarSound != null) policeCarSound.stop();
        // MainActivity is opened explicitly after the default back handling finishes this screen.
        startActivity(new Intent(getBaseContext(),MainActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The screen is gone: the timer stops and both players give back their native resources.
        Counttimer.cancel();
        if (song1 != null) song1.release();
        if (policeCarSound != null) policeCarSound.release();
    }
}
