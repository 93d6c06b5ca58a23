/*
 * Drives whole user flows through real activities, stepping the main looper clock to check timed
 * steps: the splash delay, the clip then the siren, timer text and returns to MainActivity. Ad
 * loads and shows post their answers to the main looper, so a test idles the looper to let them
 * arrive. Each flow starts as the app does, through AppTestBase's setup and StartApp.launch.
 */
package com.bratetec.kidspolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** One test a job, each started the way the app starts it. */
public class JobsTest extends AppTestBase {

    /**
     * Each call removes the intent it returns, so a second call gives the next started activity or
     * null.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchOpensMainActivityAfterThreeSeconds() throws Exception {
        Activity splash = StartApp.launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.bratetec.kidspolice"));
        // Stepping 2900 ms and then 100 ms pins the splash delay: nothing has started at 2900 ms,
        // and MainActivity has started by 3000 ms.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(next(splash));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesBack() {
        AppOpenManager manager = ((KidsPoliceApp) RuntimeEnvironment.getApplication()).appOpenManager;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // setup has already idled the looper, so the load posted at startup has answered by here.
        AppOpenAd loaded = manager.appOpenAd;
        assertNotNull(loaded);
        controller.pause().stop();
        // ProcessLifecycleOwner sends its stop after a short delay, so the clock is moved past it
        // before the app is treated as backgrounded.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(manager.isShowingAd);
        controller.start();
        // ON_START reaches showAdIfAvailable synchronously, but show only posts its callbacks, so
        // the ad still counts as showing here.
        assertTrue(manager.isShowingAd);
        // Idling runs the posted dismiss, which clears the ad and fetches again; the fetch's
        // posted load also runs, so a different ad object is held afterwards.
        ShadowLooper.idleMainLooper();
        assertFalse(manager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        assertNotSame(loaded, manager.appOpenAd);
    }

    @Test
    public void callPolicePlaysTheClipThenTheSirenThenGoesBack() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity accent = follow(main, R.id.main_rl_choose_accent);
        Activity choose = follow(accent, R.id.egypt);
        RecyclerView rows = choose.findViewById(R.id.rv_choose_call);
        // The reason row at adapter position 2 under Egypt leads to the mobile_eg clip.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        CallPolice call = (CallPolice) StartApp.launch(next(choose));
        assertEquals(clip(R.raw.mobile_eg), player(call, "song1").getDataSource());
        TextView timer = call.findViewById(R.id.timer);
        assertEquals("00:00", timer.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // One second after launch the timer reads 00:01. At 1500 ms the clip has ended and the
        // siren player has its source.
        assertEquals("00:01", timer.getText().toString());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(clip(R.raw.siren_sound), player(call, "policeCarSound").getDataSource());
        assertNull(next(call));
        // The siren also lasts 1500 ms, so the return to MainActivity comes 3000 ms after the call
        // started.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), next(call).getComponent().getClassName());
    }

    @Test
    public void cancelCallPlaysTheOfficerClipThenTheSirenThenGoesBack() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cancel path goes from the country screen straight to the call, with no reason row.
        Activity call = follow(follow(main, R.id.main_rl_cancel_call), R.id.jordan);
        assertEquals(clip(R.raw.officer01_jo), player(call, "song1").getDataSource());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(clip(R.raw.siren_sound), player(call, "policeCarSound").getDataSource());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), next(call).getComponent().getClassName());
    }

    @Test
    public void endCallStopsTheClipAndGoesBackAfterTheInterstitial() throws Exception {
        CallPolice call = call("dz", null, MainActivity.CANCEL_CALL_POLICE);
        call.findViewById(R.id.end_call).performClick();
        assertEquals(ShadowMediaPlayer.State.STOPPED, player(call, "song1").getState());
        // The return is not started by the click itself; it waits for tasks posted to the main
        // looper.
        assertNull(next(call));
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), next(call).getComponent().getClassName());
    }

    @Test
    public void backOnTheCallStopsTheAudioAndGoesBack() throws Exception {
        CallPolice call = call("iq", null, MainActivity.CANCEL_CALL_POLICE);
        call.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.STOPPED, player(call, "song1").getState());
        // Back returns at once, with no idling needed, unlike the end-call button.
        assertEquals(MainActivity.class.getName(), next(call).getComponent().getClassName());
    }

    @Test
    public void leavingTheCallStopsTheAudioAndClosingItReleasesThePlayers() throws Exception {
        ActivityController<CallPolice> controller = Robolectric.buildActivity(CallPolice.class,
                callIntent("sa", null, MainActivity.CANCEL_CALL_POLICE)).setup();
        // After 1500 ms the siren has started too, so both players are in use when the activity
        // pauses.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        CallPolice call = controller.pause().get();
        assertEquals(ShadowMediaPlayer.State.STOPPED, player(call, "song1").getState());
        assertEquals(ShadowMediaPlayer.State.STOPPED, player(call, "policeCarSound").getState());
        controller.stop().destroy();
        // END is the state a released MediaPlayer reaches, which shows destroy released both
        // players.
        assertEquals(ShadowMediaPlayer.State.END, player(call, "song1").getState());
        assertEquals(ShadowMediaPlayer.State.END, player(call, "policeCarSound").getState());
    }

    @Test
    public void nativeAdShowsInTheTemplate() throws Exception {
        CallPolice call = call("eg", null, MainActivity.CANCEL_CALL_POLICE);
        View template = call.findViewById(R.id.my_template);
        assertEquals(View.VISIBLE, template.getVisibility());
    }

    @Test
    public void moreAppsShowsTwoAppsAndOpensTheirStorePages() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity more = follow(main, R.id.main_rl_more_apps);
        assertEquals("رنات وادعية اسلامية", ((TextView) more.findViewById(R.id.tv_app1_titel)).getText().toString());
        assertEquals("أروع تلاوة للقارئ إسلام صبحي", ((TextView) more.findViewById(R.id.tv_app2_titel)).getText().toString());
        more.findViewById(R.id.rv_app1).performClick();
        assertEquals(Uri.parse("market://details?id=islamicduaa.kimo"), next(more).getData());

        String page = "https://play.google.com/store/apps/details?id=com.bratetec.islamsobhu";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // With checkActivities on, starting an intent that no activity resolves throws.
        // Registering a browser for this exact URL makes the web-page intent resolve.
        shadowOf(more.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        more.findViewById(R.id.rv_app2).performClick();
        assertEquals(Uri.parse(page), next(more).getData());
    }

    @Test
    public void ratePromptShowsOnTheThirdLaunch() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Two launches leave no dialog; the third shows the rating prompt. This relies on
        // AppTestBase clearing the AppRate singleton before each test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("تقييم التطبيق", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void backOnMainAsksBeforeClosingAndNoStays() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button closes the dialog, and MainActivity must not be finishing
        // afterwards.
        dialog.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void eachScreenLoadsItsBanner() throws Exception {
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, ChooseAccent.class, ChooseCall.class, MoraApps.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // The screen's simple name is the assert message, so a failure names the screen whose
            // banner label is missing.
            assertEquals(screen.getSimpleName(), "إعلان", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
        }
    }
}
