/*
 * Checks single branches under the user flows: how the clip is picked by country and reason, with
 * its fallbacks; how the timer formats past one minute; and how AppOpenManager guards its show.
 * The guard is tested by putting a counting ad in place of a loaded one.
 */
package com.bratetec.kidspolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

/** The rules and branches that the jobs rest on. */
public class RulesTest extends AppTestBase {

    @Test
    public void callPolicePicksTheClipByCountryColumnAndReasonRow() throws Exception {
        // The two arrays are parallel: index i pairs a country code with its fight clip, so dz
        // plays fight_dz.
        String[] countries = {"dz", "eg", "iq", "jo", "sa"};
        int[] clips = {R.raw.fight_dz, R.raw.fight_eg, R.raw.fight_iq, R.raw.fight_jo, R.raw.fight_su};
        for (int i = 0; i < countries.length; i++) {
            assertEquals(countries[i], clip(clips[i]), player(call(countries[i], "fight", MainActivity.CALL_POLICE), "song1").getDataSource());
        }
        // A country outside the list, kw, falls back to the siren clip as the first sound.
        assertEquals(clip(R.raw.siren_sound), player(call("kw", "fight", MainActivity.CALL_POLICE), "song1").getDataSource());
        // An unmatched reason in a listed country still plays a clip of that country, here
        // eating_iq.
        assertEquals(clip(R.raw.eating_iq), player(call("iq", "unknown", MainActivity.CALL_POLICE), "song1").getDataSource());
        assertEquals(clip(R.raw.siren_sound), player(call("kw", null, MainActivity.CANCEL_CALL_POLICE), "song1").getDataSource());
    }

    @Test
    public void timerCountsOverTheMinute() throws Exception {
        // A 200000 ms clip lasts past 61 s, so the timer keeps running. This replaces the 1500 ms
        // set in AppTestBase.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200000, 0));
        TextView timer = call("dz", "words", MainActivity.CALL_POLICE).findViewById(R.id.timer);
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertEquals("00:59", timer.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("01:00", timer.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("01:01", timer.getText().toString());
    }

    /**
     * show only counts and posts nothing, so no dismissal ever arrives and isShowingAd stays true
     * after the first show.
     */
    static class CountingAd extends AppOpenAd {
        int shows;

        @Override
        public void show(Activity activity) {
            shows++;
        }
    }

    @Test
    public void appOpenManagerShowsOnlyALoadedAdOneAtATime() {
        AppOpenManager manager = ((KidsPoliceApp) RuntimeEnvironment.getApplication()).appOpenManager;
        // Idling first lets the load posted at startup finish, so it cannot refill appOpenAd after
        // it is set to null below.
        ShadowLooper.idleMainLooper();
        manager.appOpenAd = null;
        // With no ad, onStart only fetches: the flag stays false, and the posted load fills
        // appOpenAd on the next idle.
        manager.onStart();
        assertFalse(manager.isShowingAd);
        ShadowLooper.idleMainLooper();
        assertNotNull(manager.appOpenAd);

        CountingAd ad = new CountingAd();
        manager.appOpenAd = ad;
        manager.onStart();
        // isShowingAd still blocks the second onStart, because CountingAd never dismisses, so show
        // runs once.
        manager.onStart();
        assertEquals(1, ad.shows);
    }
}
