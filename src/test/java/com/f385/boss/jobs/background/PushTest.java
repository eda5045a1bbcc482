/*
 * Tests the push alias and how the app turns custom push messages into notifications and tab
 * reloads. Messages are simulated by broadcasting the received-message intent to the app's package
 * and idling the main looper, after which the notification shadow and the home screen's tabs are
 * inspected. The alias is read back from shared preferences, so setting and clearing it can be
 * checked without a push service. Order data comes from BackendRule's server, and the home screen
 * is opened through the Board helpers.
 */
package com.f385.boss.jobs.background;

import static com.f385.boss.jobs.orders.Board.awaitRows;
import static com.f385.boss.jobs.orders.Board.openHome;
import static com.f385.boss.jobs.orders.Board.click;
import static com.f385.boss.jobs.orders.Board.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import api.ApiClient;

import cn.jpush.android.service.PushService;

import com.app.boss.ui.activity.LoginActivity;
import com.app.boss.ui.activity.MainActivity;
import com.app.boss.ui.activity.MainActivity2;
import com.app.boss.ui.activity.MineActivity;
import com.f385.boss.R;
import com.f385.boss.testing.BackendRule;
import com.f385.boss.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** B2, B3: the push alias, and custom push messages turned into notifications and tab reloads. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns null once the alias has been cleared or was never set.
     */
    private String alias() {
        return app.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE).getString("alias", null);
    }

    /** What the push service hands the app for a custom message. */
    private void push(int id, String title, String message, String extra) {
        // Carries the title, message and notification id extras the receiver reads.
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.TITLE", title).putExtra("cn.jpush.android.MESSAGE", message)
                .putExtra("cn.jpush.android.NOTIFICATION_ID", id);
        // The extra is left out when null, for a message with no sender.
        if (extra != null) intent.putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(intent);
        // The broadcast is handled on the main looper, so it must be idled before anything is
        // checked.
        ShadowLooper.idleMainLooper();
    }

    private Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    @Test
    public void homeSetsTheAliasAndLogoutClearsIt() throws Exception {
        // Logging in with this phone makes it the alias the home screen sets.
        backend.login("13800000001", "abc12345");
        Robolectric.buildActivity(MainActivity2.class).setup();
        ShadowLooper.idleMainLooper();
        assertEquals("13800000001", alias());

        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // The logout entry asks for confirmation; after OK the alias is cleared and the login
        // screen opens.
        click(mine.findViewById(R.id.flOff));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        assertNull(alias());
        assertEquals(LoginActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void customMessageIsNotifiedAndReloadsTheTakenTabs() throws Exception {
        MainActivity2 home = openHome(backend);
        Map<String, String> params = new HashMap<>();
        params.put("token", SpUtils.getString("token"));
        params.put("orderNo", "D0001");
        // Cancels an order on the server first, so the reloaded tabs show the changed counts.
        ApiClient.getInstance().getService().cancelOrder("", params).toBlocking().first();

        push(7, "订单通知", "您的订单已被骑士接单", "{\"from\":\"taking\"}");
        // A received message starts the push service.
        assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Notification shown = notification(7);
        assertEquals("订单通知", shown.extras.getString(Notification.EXTRA_TITLE));
        // The message is shown as the notification's sub text, not its main text.
        assertEquals("您的订单已被骑士接单", shown.extras.getString(Notification.EXTRA_SUB_TEXT));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // tabs 1 and 2 reload
        awaitRows(tab(home, 0), 1);
        // Polled, as the reload finishes asynchronously.
        BackendRule.await(() -> "2".contentEquals(((TextView) home.findViewById(R.id.tvNumTwo)).getText()));
    }

    @Test
    public void eachSenderReloadsOnlyItsTabs() throws Exception {
        MainActivity2 home = openHome(backend);
        View two = home.findViewById(R.id.tvNumTwo), three = home.findViewById(R.id.tvNumThree);

        // The second message has no extra, the third comes from the finish sender.
        push(1, "催单", "骑士已收到催单", "{\"from\":\"shopCd\"}");
        push(2, "通知", "没有附加信息", null);
        push(3, "订单完成", "订单已送达", "{\"from\":\"finish\"}");
        // Only the finish sender's tab shows its count; the tab for the other senders stays
        // invisible.
        BackendRule.await(() -> three.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, two.getVisibility());
        for (int id = 1; id <= 3; id++) {
            // each notification opens with its own message
            assertEquals(id, shadowOf(notification(id).contentIntent).getSavedIntent().getIntExtra("cn.jpush.android.NOTIFICATION_ID", 0));
        }

        // with notifications off, a message opens the app's notification settings instead
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        while (shadowOf(app).getNextStartedActivity() != null) ;
        push(4, "通知", "通知已关闭", null);
        // With notifications disabled none is posted for this message.
        assertNull(notification(4));
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }
}
