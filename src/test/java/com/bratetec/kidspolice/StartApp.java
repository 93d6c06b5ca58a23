/*
 * Runs the app's launch path in Robolectric with native graphics at a fixed 360 by 640 dp xhdpi
 * screen, saving a picture of each screen it reaches. It also provides createProviders and launch,
 * which AppTestBase and the other tests call, so every test starts providers and activities the
 * same way. start creates the providers, launches the launcher activity, steps the clock 3 s, then
 * launches whatever that activity started.
 */
package com.bratetec.kidspolice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The app's start (mvn -B test -Dtest=StartApp): does the host's part, launches the launcher
 * activity, follows it into MainActivity and writes a PNG of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** A device creates the manifest's content providers when the process starts. */
    @SuppressWarnings("unchecked")
    static void createProviders(Application app) throws Exception {
        // GET_PROVIDERS is needed, or the providers list is not filled in.
        PackageInfo pi = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo p : pi.providers) {
            // Passing the ProviderInfo sets the provider's authority and other manifest attributes
            // before its onCreate runs.
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(p.name)).create(p);
        }
    }

    @SuppressWarnings("unchecked")
    static Activity launch(Intent intent) throws Exception {
        // The intent must name a component, because the activity class is loaded from that class
        // name.
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        createProviders(app);
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        show(splash);
        // 3 s is the splash delay that JobsTest pins, so the next started activity is
        // MainActivity.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        show(launch(shadowOf(splash).getNextStartedActivity()));
    }

    private static void show(Activity activity) throws Exception {
        System.out.println(activity.getClass().getName());
        // Idling first lets posted work, such as ad labels, appear in the drawing.
        ShadowLooper.idleMainLooper();
        View view = activity.getWindow().getDecorView();
        // The size comes from the layout pass. A decor view that was never laid out has 0 width or
        // height, and createBitmap throws on that.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Files are named by the activity's simple name, so a second screen of the same class
        // overwrites the first.
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
