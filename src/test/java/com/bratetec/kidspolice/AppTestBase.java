/*
 * Before each Robolectric test, resets process-wide state that outlives one test's Application,
 * creates the manifest providers and gives every media clip a 1500 ms length. The static helpers
 * then let tests click through screens, build and launch CallPolice intents, and read each
 * activity's MediaPlayer by field name. Together they let each test check the sources and states
 * that players were given.
 */
package com.bratetec.kidspolice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.vorlonsoft.android.rate.AppRate;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Starts each test as the app starts: its Application, then the manifest's providers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startProcess() throws Exception {
        // AppRate keeps a static singleton across tests, so clearing it makes each test build a
        // fresh one, which the launch-count test relies on.
        ReflectionHelpers.setStaticField(AppRate.class, "singleton", null);
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        // ProcessLifecycleOwner is one object for the whole JVM. Zeroing its counters and marking
        // pause and stop as sent makes the next started activity count as coming to the
        // foreground, which sends ON_START again.
        ReflectionHelpers.setField(owner, "mStartedCounter", 0);
        ReflectionHelpers.setField(owner, "mResumedCounter", 0);
        ReflectionHelpers.setField(owner, "mPauseSent", true);
        ReflectionHelpers.setField(owner, "mStopSent", true);
        StartApp.createProviders(RuntimeEnvironment.getApplication());
        // Every source reports a 1500 ms duration with no prepare delay, which is why the job
        // tests step the clock in 1500 ms amounts.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
    }

    /** Clicks the view and starts the activity that the click asked for. */
    static Activity follow(Activity from, int viewId) throws Exception {
        from.findViewById(viewId).performClick();
        // getNextStartedActivity removes the intent it returns. If the click started nothing it
        // returns null, and launch then fails.
        return StartApp.launch(shadowOf(from).getNextStartedActivity());
    }

    static Intent callIntent(String country, String callType, String callOrCancel) {
        // The country, reason and call-or-cancel choice travel as one CallModel extra under the
        // key calltype.
        return new Intent(RuntimeEnvironment.getApplication(), CallPolice.class)
                .putExtra("calltype", new CallModel(country, callType, callOrCancel));
    }

    static CallPolice call(String country, String callType, String callOrCancel) throws Exception {
        return (CallPolice) StartApp.launch(callIntent(country, callType, callOrCancel));
    }

    static DataSource clip(int raw) {
        // Player sources are compared by equality, so this URI string must match the one the
        // activity builds from the same raw id.
        return DataSource.toDataSource("android.resource://com.bratetec.kidspolice/" + raw);
    }

    static ShadowMediaPlayer player(Activity activity, String field) {
        // Reads the activity's private MediaPlayer field by its name, so renaming that field
        // breaks these tests only when they run.
        return shadowOf((MediaPlayer) ReflectionHelpers.getField(activity, field));
    }
}
