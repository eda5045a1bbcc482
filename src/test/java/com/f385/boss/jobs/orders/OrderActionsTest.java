/*
 * Drives the order board's cancel and urge buttons against the BackendRule's server, and checks
 * both the screen and the server's record of each order. Each test opens the home screen with its
 * two untaken orders and confirms an action through the row's dialog with confirm. It then polls
 * for the toast the app shows, and reads the tab's rows, its badge or the server's fields. Tabs 1
 * and 2 load only after their tab button is tapped, so the urge test taps and waits for rows
 * before touching them.
 */
package com.f385.boss.jobs.orders;

import static com.f385.boss.jobs.orders.Board.awaitRows;
import static com.f385.boss.jobs.orders.Board.openHome;
import static com.f385.boss.jobs.orders.Board.row;
import static com.f385.boss.jobs.orders.Board.rows;
import static com.f385.boss.jobs.orders.Board.tab;
import static com.f385.boss.testing.Views.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import api.ApiClient;

import com.app.boss.ui.activity.MainActivity2;
import com.f385.boss.R;
import com.f385.boss.testing.BackendRule;
import com.f385.boss.utils.SpUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J10, J11: cancel an untaken order, urge a taken or delivering one, from the order board. */
@RunWith(RobolectricTestRunner.class)
public class OrderActionsTest {

    /**
     * JUnit builds this rule anew for each test method, and the tests reach the backend's orders
     * through its server field.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /** Taps the row's button and answers the dialog's question with its ok button. */
    private static void confirm(View row, String question) {
        // The same button id cancels on the untaken tab and urges on the others, as the differing
        // questions the tests expect show.
        row.findViewById(R.id.tvBtnInto).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The question is checked before ok is pressed, so an unexpected dialog fails here instead
        // of being confirmed.
        assertEquals(question, ((TextView) dialog.findViewById(R.id.tvMsg)).getText().toString());
        dialog.findViewById(R.id.btnOk).performClick();
    }

    @Test
    public void cancelAnUntakenOrder() throws Exception {
        MainActivity2 home = openHome(backend);
        // Row 0 of the untaken tab is D0001, which the last assertion finds cancelled, leaving the
        // other untaken row.
        confirm(row(tab(home, 0), 0), "是否取消订单");
        // The toast appears only after the server answers, so it is polled rather than read once.
        BackendRule.await(() -> "取消成功".equals(Board.toast()));
        awaitRows(tab(home, 0), 1);
        assertEquals(Arrays.asList("阳光小区 2号楼 3单元"), rows(tab(home, 0)));
        // The tab-one badge follows the list's count, going from 2 to 1.
        assertEquals("1", text(home, R.id.tvNumOne));
        assertEquals("cancelled", backend.server.order("D0001").get("state"));
    }

    @Test
    public void cancellingAnOrderThatIsGoneFails() throws Exception {
        MainActivity2 home = openHome(backend);
        Map<String, String> params = new HashMap<>();
        params.put("token", SpUtils.getString("token"));
        params.put("orderNo", "D0001");
        // Cancels D0001 directly through the app's client with the stored token, blocking until
        // the answer, so the row still on screen names an order the server no longer has open.
        ApiClient.getInstance().getService().cancelOrder("", params).toBlocking().first();
        // Confirming on that stale row must end in the failure toast, not the success one.
        confirm(row(tab(home, 0), 0), "是否取消订单");
        BackendRule.await(() -> "取消失败".equals(Board.toast()));
    }

    @Test
    public void urgeATakenAndADeliveringOrder() throws Exception {
        MainActivity2 home = openHome(backend);
        // A bare performClick switches the tab; awaitRows then idles the looper past the list's
        // delay.
        home.findViewById(R.id.tabTwo).performClick();
        awaitRows(tab(home, 1), 2);
        // Row 0 of the taken tab is D0003, whose server record then carries an urged value of "1".
        confirm(row(tab(home, 1), 0), "你是否要继续催单！");
        BackendRule.await(() -> "催单成功".equals(Board.toast()));
        assertEquals("1", backend.server.order("D0003").get("urged"));

        home.findViewById(R.id.tabThree).performClick();
        awaitRows(tab(home, 2), 1);
        confirm(row(tab(home, 2), 0), "你是否要继续催单！");
        // Here the server's flag for D0005, the one delivering row, is awaited first and the toast
        // read afterwards.
        BackendRule.await(() -> "1".equals(backend.server.order("D0005").get("urged")));
        assertEquals("催单成功", Board.toast());
    }
}
