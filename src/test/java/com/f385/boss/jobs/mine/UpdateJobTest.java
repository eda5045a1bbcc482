package com.f385.boss.jobs.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.app.boss.ui.activity.MainActivity2;
import com.f385.boss.testing.BackendRule;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J26: on the home screen the backend's version info decides whether the app offers, or forces, the update. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void homeOffersTheNewVersionAndDownloadsIt() throws Exception {
        backend.login("13800000001", "abc12345");
        MainActivity2 home = openHome();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // The title carries the version name from the seed.
        assertEquals("发现新版本 1.1.0", shadowOf(offer).getTitle().toString());

        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the package the backend serves (64 KB in the seed) lands in the app's cache
        File apk = new File(home.getExternalCacheDir(), "boss.apk");
        // Waits for the full size, because the file exists and grows before the download ends.
        BackendRule.await(() -> apk.length() == 64 * 1024);
    }

    @Test
    public void optionalVersionIsOfferedOnceForcedAlwaysCurrentNever() throws Exception {
        backend.login("13800000001", "abc12345");
        openHome();
        // Declining an optional version is remembered, so the next open shows no offer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        openHome();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // a newer optional version is offered once too
        backend.server.publishVersion("3", "0");
        openHome();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        openHome();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        backend.server.publishVersion("3", "1");
        openHome();
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        // A forced offer cannot be dismissed and has no decline button, so updating is the only
        // way on.
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(View.GONE, forced.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        forced.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // With these arguments no offer is shown at all.
        backend.server.publishVersion("1", "0");
        openHome();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Opens the home screen and waits for the answer to its version check (the loading box it showed closes). */
    private static MainActivity2 openHome() {
        // Clears earlier dialogs so that "latest" means one shown by this open; otherwise an
        // earlier offer would make the null checks fail.
        ShadowDialog.reset();
        ShadowAlertDialog.reset();
        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // After the reset, the first dialog shown is the loading box of the version check.
        Dialog loading = ShadowDialog.getShownDialogs().get(0);
        BackendRule.await(() -> !loading.isShowing());
        return home;
    }
}
