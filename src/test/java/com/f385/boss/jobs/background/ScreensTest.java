/*
 * Robolectric tests that start screens and drive them through callbacks and taps: the map screen's
 * reaction to location fixes, two sample screens with fixed content, the third home screen's tab
 * counts and push alias, and the Version home fragment hosted in a bare FragmentActivity. The
 * version tests share three helpers: hostVersionHome resets the dialog shadows before adding the
 * fragment, so dialogs counts only what that fragment showed, and awaitQuiet alternates looper
 * time with real sleeps so answers from background threads get posted and run. The backend rule
 * supplies the logins, and one test stops its server.
 */
package com.f385.boss.jobs.background;

import static com.f385.boss.jobs.orders.Board.awaitRows;
import static com.f385.boss.jobs.orders.Board.click;
import static com.f385.boss.jobs.orders.Board.tab;
import static com.f385.boss.testing.Views.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.app.boss.ui.activity.DaiFaActivity;
import com.app.boss.ui.activity.LookActivity;
import com.app.boss.ui.activity.MainActivity3;
import com.app.boss.ui.activity.ShowActivity;
import com.app.boss.view.ChoiceDialog;
import com.f385.boss.R;
import com.f385.boss.jobs.orders.Board;
import com.f385.boss.testing.BackendRule;
import com.f385.boss.ui.fragment.version.BottomTabOrderFragmentVersion;
import com.f385.boss.utils.SpUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J30-J32 and the screens nothing else opens: they work when started. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void mapFollowsTheLocationFixes() {
        // Granted before the activity is built, so the screen already holds the coarse location
        // permission during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LookActivity look = Robolectric.buildActivity(LookActivity.class).setup().get();
        MapView map = look.findViewById(R.id.map);
        // the location service's part: a fix, then a failed one
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.2);
        fix.setLongitude(120.2);
        fix.setPoiName("星光大厦");
        // The listener is called directly with a hand-made fix, so no real location provider is
        // involved.
        look.onLocationChanged(fix);
        // The map's own location follows the fix; the 1e-9 tolerance only absorbs floating-point
        // round trips.
        assertEquals(30.2, map.getMap().getMyLocation().getLatitude(), 1e-9);
        assertEquals(120.2, map.getMap().getMyLocation().getLongitude(), 1e-9);
        AMapLocation failed = new AMapLocation("gps");
        // Only the error code is set on this fix, and the expected result is the
        // permission-failure toast.
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        look.onLocationChanged(failed);
        assertEquals("定位失败,检查定位权限是否打开", Board.toast());
    }

    @Test
    public void sampleScreensShowTheirPlaceholders() {
        DaiFaActivity waiting = Robolectric.buildActivity(DaiFaActivity.class).setup().get();
        RecyclerView rows = waiting.findViewById(R.id.mRecyclerView);
        // The list holds 30 rows without any login or backend answer in this test.
        assertEquals(30, rows.getAdapter().getItemCount());
        assertEquals("示例路 100弄", ((TextView) rows.getChildAt(1).findViewById(R.id.tvAddress)).getText().toString());
        // The same row, 1, is used for the address text and for the button whose toast is compared
        // as exact text.
        click(rows.getChildAt(1).findViewById(R.id.tvXiaoPao));
        assertEquals("1----", Board.toast());

        // The two arrays are paired by index: each flag in the "flag" extra must make the screen
        // show the drawable at the same index, and the flag is the assertion message, so a failure
        // names its case.
        String[] flags = {"IdCardFront", "IdCardBack", "yingye", "mentou"};
        int[] images = {R.drawable.renxiangmian, R.drawable.guohuimian, R.drawable.yingyezhizhao, R.drawable.menliantu};
        for (int i = 0; i < flags.length; i++) {
            ShowActivity show = Robolectric.buildActivity(ShowActivity.class, new Intent().putExtra("flag", flags[i])).setup().get();
            ImageView image = show.findViewById(R.id.ivPng);
            assertEquals(flags[i], images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void thirdHomeShowsTheBoardAndSetsTheAlias() throws Exception {
        // The login must come before the activity is built, because the screen's loads start
        // during setup.
        backend.login("13800000001", "abc12345");
        MainActivity3 home = Robolectric.buildActivity(MainActivity3.class).setup().get();
        // The badge is read only after tab 0 shows its two rows, so it reflects the finished load.
        awaitRows(tab(home, 0), 2);
        assertEquals("2", text(home, R.id.tvNumOne));
        click(home.findViewById(R.id.tabTwo));
        awaitRows(tab(home, 1), 2);
        assertEquals("2", text(home, R.id.tvNumTwo));
        // The login phone must end up as the alias in the "jpush_standin" preferences.
        assertEquals("13800000001", home.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE).getString("alias", null));
    }

    @Test
    public void versionHomeOffersANewVersionOnceAndKeepsTheAlias() throws Exception {
        backend.login("13800000001", "abc12345");
        SpUtils.putString("versionInfo", "1"); // version 1 was offered before; the backend now has 2
        FragmentActivity host = hostVersionHome();
        // The dialog count only becomes one once the version answer has arrived; only then is the
        // stored value checked.
        BackendRule.await(() -> dialogs(AlertDialog.class) == 1);
        // Showing the offer records the backend's version, so 2 replaces the 1 stored above.
        assertEquals("2", SpUtils.getString("versionInfo"));
        // changing tabs checks the version no more, nor drops the push alias
        click(host.findViewById(R.id.tabTwo));
        click(host.findViewById(R.id.tabThree));
        // Two seconds of looper and thread time give any extra version check from the tab changes
        // the chance to show a second dialog before the count.
        awaitQuiet();
        assertEquals(1, dialogs(AlertDialog.class));
        assertEquals("13800000001", host.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE).getString("alias", null));

        // the download's progress checks the version no more; when done, nothing opens
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The download must land as boss.apk in AppUpdate under external storage; the wait ends
        // when all 64 * 1024 = 65536 bytes are written.
        File apk = new File(Environment.getExternalStorageDirectory() + "/AppUpdate", "boss.apk");
        BackendRule.await(() -> apk.length() == 64 * 1024);
        awaitQuiet();
        assertEquals(1, dialogs(AlertDialog.class));
        // The finished download must not start any activity, so no installer screen opens.
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void versionHomeAsksForOneReloginAndShowsOneFailure() throws Exception {
        // The first login's token is kept, then the same phone logs in again, and the first token
        // is put back into SpUtils, so the next request carries a token that a later login has
        // replaced.
        String replaced = backend.login("13800000001", "abc12345");
        backend.login("13800000001", "abc12345");
        SpUtils.putString("token", replaced);
        FragmentActivity host = hostVersionHome();
        click(host.findViewById(R.id.tvSendOrder));
        // After the first prompt appears, two quiet seconds let any duplicate prompt show; exactly
        // one must be counted.
        BackendRule.await(() -> dialogs(ChoiceDialog.class) > 0);
        awaitQuiet();
        assertEquals(1, dialogs(ChoiceDialog.class));
        assertEquals("您的账号在别处登录,请重新登录！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMsg)).getText().toString());

        backend.server.stop(); // offline: the routes request fails
        // The toast count before the tap is the baseline, so the failed request must add exactly
        // one toast.
        int toasts = ShadowToast.shownToastCount();
        click(host.findViewById(R.id.tvSendOrder));
        BackendRule.await(() -> ShadowToast.shownToastCount() > toasts);
        awaitQuiet();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    /** The Version home fragment in a plain activity, as a home screen would hold it, once its tabs have loaded. */
    private static FragmentActivity hostVersionHome() throws InterruptedException {
        // Both shadows keep every dialog shown so far; the reset makes counts and latest-dialog
        // lookups see only this host's dialogs.
        ShadowDialog.reset();
        ShadowAlertDialog.reset();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views and delayed loads exist before
        // awaitQuiet runs.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, BottomTabOrderFragmentVersion.newInstance("")).commitNow();
        awaitQuiet();
        return host;
    }

    private static long dialogs(Class<? extends Dialog> type) {
        // Counts every dialog shown since the last reset that is of the given class or a subclass
        // of it.
        return ShadowDialog.getShownDialogs().stream().filter(type::isInstance).count();
    }

    /** Lets the tabs' delayed loads and whatever answers follow run for two seconds. */
    private static void awaitQuiet() throws InterruptedException {
        // Twenty rounds of 100 ms: the looper runs delayed posts, and the real sleep lets network
        // threads finish and post their answers.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }
}
