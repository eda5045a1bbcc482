/*
 * Smoke-runs the app from its launcher entry. It resolves the launcher intent, builds that
 * activity with Robolectric, waits until the activity starts its successor, builds that too, and
 * renders each window to a PNG. The second screen must show more than ten distinct sampled
 * colours.
 */
package com.f385.boss;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.f385.boss.testing.BackendRule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: stubs/backend in-process, then the manifest's launcher activity under Robolectric pointed at it,
 * followed to the screen it opens; a PNG of each screen shown goes to target/screenshots/. Not matched by
 * surefire's includes, so it runs on demand (README):
 * mvn -q -B test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    /**
     * JUnit wraps each test in this rule, so the backend is in place for the requests the launched
     * screens make.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void launchAndScreenshot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This returns null when no activity in the package declares MAIN/LAUNCHER.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", launch);
        Activity splash = start(launch);
        screenshot(splash, "1-" + splash.getClass().getSimpleName());

        // The splash starts its successor later, so the test polls. peekNextStartedActivity looks
        // without consuming, which leaves the intent for the next line to take.
        BackendRule.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity next = start(shadowOf(app).getNextStartedActivity());
        int colours = screenshot(next, "2-" + next.getClass().getSimpleName());
        // A blank or failed screen renders as one or two colours. More than 10 sampled colours
        // means real content was drawn.
        assertTrue("the screen after the splash is (nearly) one colour: " + colours, colours > 10);
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Robolectric builds activities by class, so the intent's component name is loaded
        // reflectively and checked to be an Activity subclass.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume. The intent is passed along so
        // its extras reach the activity.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs whatever startup posted to the main looper, so the screenshot shows the settled
        // layout.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Writes the activity's window to target/screenshots/NAME.png and returns how many colours it shows. */
    private static int screenshot(Activity activity, String name) throws Exception {
        // The decor view spans the whole window. At 360x640dp and xhdpi (2x) that is 720x1280
        // pixels.
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        java.util.Set<Integer> colours = new java.util.HashSet<>();
        // Samples every 4th pixel on both axes, one pixel in sixteen, which is enough to count
        // distinct colours cheaply.
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                colours.add(bitmap.getPixel(x, y));
            }
        }
        File out = new File("target/screenshots/" + name + ".png");
        // The path is relative to the working directory. Missing parent directories are created.
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // compress returns false when PNG encoding fails, and that fails the test.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println(activity.getClass().getName() + " -> " + out.getAbsolutePath());
        return colours.size();
    }
}
