/*
 * Checks the home screen's four-tab order board against the orders the BackendRule's server holds.
 * It covers each tab's rows, badges, platform logos and timers, paging and refresh on the done
 * tab, and the empty view. It also covers the notice for a login elsewhere, the same board on
 * MainActivity, and the way to the abnormal orders. Most tests start from openHome, switch tabs
 * with their buttons and wait for rows with awaitRows. cancelUntaken and Screens.sendRoadOrder
 * change orders on the server through the app's own client, so only a later load or pull shows the
 * change.
 */
package com.f385.boss.jobs.orders;

import static com.f385.boss.jobs.orders.Board.awaitRows;
import static com.f385.boss.jobs.orders.Board.openHome;
import static com.f385.boss.jobs.orders.Board.click;
import static com.f385.boss.jobs.orders.Board.pull;
import static com.f385.boss.jobs.orders.Board.row;
import static com.f385.boss.jobs.orders.Board.rows;
import static com.f385.boss.jobs.orders.Board.tab;
import static com.f385.boss.testing.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import com.app.boss.ui.activity.MainActivity;
import com.app.boss.ui.activity.MainActivity2;
import com.app.boss.ui.activity.OrderErrorActivity;
import com.f385.boss.R;
import com.f385.boss.jobs.send.Screens;
import com.f385.boss.testing.BackendRule;
import com.f385.boss.utils.SpUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J9: the home screen's order board. */
@RunWith(RobolectricTestRunner.class)
public class OrderBoardTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void eachTabListsItsStateWithBadges() throws Exception {
        MainActivity2 home = openHome(backend);
        View one = tab(home, 0);
        // Tab 0 lists D0001 first, then D0002, the same two untaken orders the action tests
        // cancel.
        assertEquals(Arrays.asList("江南大道 88号 星光大厦", "阳光小区 2号楼 3单元"), rows(one));
        assertEquals("2", text(home, R.id.tvNumOne));
        // Only the first order has a platform number; the second shows empty text and the generic
        // logo.
        assertEquals("MT1001", ((TextView) row(one, 0).findViewById(R.id.tvNum)).getText().toString());
        assertEquals("", ((TextView) row(one, 1).findViewById(R.id.tvNum)).getText().toString());
        // Logos are compared by the resource id the drawable was made from, not by pixels.
        assertEquals(R.drawable.icon_meituan, logo(row(one, 0)));
        assertEquals(R.drawable.icon_other, logo(row(one, 1)));
        // D0001 has waited 3 minutes
        assertEquals("03:", ((TextView) row(one, 0).findViewById(R.id.tvDjsTime)).getText().toString().substring(0, 3));

        home.findViewById(R.id.tabTwo).performClick();
        View two = tab(home, 1);
        awaitRows(two, 2);
        assertEquals(Arrays.asList("江南大道 260号 江南公寓", "滨盛路 120号 滨盛花园"), rows(two));
        assertEquals("2", text(home, R.id.tvNumTwo));
        assertEquals(R.drawable.icon_eleme, logo(row(two, 0)));
        // D0003 still has 10 minutes to be picked up; D0004 is overdue
        assertEquals(View.VISIBLE, row(two, 0).findViewById(R.id.tvDjsTime).getVisibility());
        // The countdown may tick between seeding and reading, so 00:09 and 00:10 both pass; the
        // message argument shows the actual text on failure.
        String left = ((TextView) row(two, 0).findViewById(R.id.tvDjsTime)).getText().toString();
        assertTrue(left, left.startsWith("00:09") || left.startsWith("00:10"));
        // The overdue order hides its countdown and shows the overdue mark in its place.
        assertEquals(View.GONE, row(two, 1).findViewById(R.id.tvDjsTime).getVisibility());
        assertEquals(View.VISIBLE, row(two, 1).findViewById(R.id.tvQdChao).getVisibility());

        home.findViewById(R.id.tabThree).performClick();
        awaitRows(tab(home, 2), 1);
        assertEquals(Arrays.asList("滨盛路 35号"), rows(tab(home, 2)));
        assertEquals("1", text(home, R.id.tvNumThree));

        home.findViewById(R.id.tabFour).performClick();
        View four = tab(home, 3);
        awaitRows(four, 3);
        assertEquals("江南大道 88号 星光大厦", rows(four).get(0));
        // The done tab's badge stays invisible even with three rows.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.tvNumFour).getVisibility());
    }

    @Test
    public void doneTabLoadsMoreUntilNoMoreData() throws Exception {
        MainActivity2 home = openHome(backend);
        home.findViewById(R.id.tabFour).performClick();
        View four = tab(home, 3);
        awaitRows(four, 3);
        // A negative dy pulls up from the list's end to ask for the next page; the server has
        // none, so a toast says so and the list keeps 3 rows.
        pull(four, -300);
        BackendRule.await(() -> "没有更多数据了".equals(Board.toast()));
        assertEquals(3, rows(four).size());
        // a scroll before a refresh's answer shows no row of the emptied list
        RecyclerView list = four.findViewById(R.id.mRecyclerView);
        // Runs the looper one task at a time and stops as soon as the list clears, before the
        // refresh's rows return, so the scroll below meets the emptied list.
        Board.refreshUntilEmptied(four.findViewById(R.id.refresh), list);
        list.scrollBy(0, 1);
        // No children means the scroll laid out no row from the data the refresh dropped.
        assertEquals(0, list.getChildCount());
        awaitRows(four, 3);
        // a refresh starts again from page 1 and does not add the rows twice
        pull(four, 300);
        BackendRule.await(() -> true);
        // awaitRows waits for exactly 3, so rows added a second time would not satisfy it.
        awaitRows(four, 3);
    }

    @Test
    public void emptyListShowsTheEmptyViewAndHidesTheBadge() throws Exception {
        MainActivity2 home = openHome(backend);
        View one = tab(home, 0);
        // Both untaken orders are cancelled on the server while the tab still shows them; only the
        // pull makes the tab load again.
        cancelUntaken();
        pull(one, 300);
        awaitRows(one, 0);
        // With zero rows llTop shows, llTwo is gone, and the badge turns invisible instead of
        // showing 0.
        assertEquals(View.VISIBLE, one.findViewById(R.id.llTop).getVisibility());
        assertEquals(View.GONE, one.findViewById(R.id.llTwo).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.tvNumOne).getVisibility());
    }

    @Test
    public void waitingTimesTickForOrdersThatCameOnARefresh() throws Exception {
        backend.login("13800000001", "abc12345");
        // Cancelling before the activity is built makes the first load find no untaken orders, so
        // the empty view is awaited first.
        cancelUntaken();
        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        View one = tab(home, 0);
        BackendRule.await(() -> one.findViewById(R.id.llTop).getVisibility() == View.VISIBLE);
        // The new order reaches the board only through the pull below, so its row comes from a
        // refresh, not the first load.
        Screens.sendRoadOrder("1");
        pull(one, 300);
        awaitRows(one, 1);
        String waited = ((TextView) row(one, 0).findViewById(R.id.tvDjsTime)).getText().toString();
        // The timer text read once must later change, which shows the row's timer runs for orders
        // that came on a refresh.
        BackendRule.await(() -> !waited.equals(((TextView) row(one, 0).findViewById(R.id.tvDjsTime)).getText().toString()));
    }

    /** Cancels the shop's two untaken orders with the app's own client. */
    private static void cancelUntaken() {
        // toBlocking().first() waits for each answer, so both orders are cancelled before the
        // caller goes on.
        for (String orderNo : new String[]{"D0001", "D0002"}) {
            Map<String, String> params = new HashMap<>();
            params.put("token", SpUtils.getString("token"));
            params.put("orderNo", orderNo);
            ApiClient.getInstance().getService().cancelOrder("", params).toBlocking().first();
        }
    }

    @Test
    public void loginElsewhereIsToldOnlyAfterAPull() throws Exception {
        // Keeps the first login's token, logs in again as the same shop, then hands the app the
        // first token, which the board's requests carry from then on.
        String replaced = backend.login("13800000001", "abc12345");
        backend.login("13800000001", "abc12345");
        SpUtils.putString("token", replaced);
        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // the first load's refusal is not told
        long until = System.currentTimeMillis() + 500;
        BackendRule.await(() -> System.currentTimeMillis() > until);
        assertEquals(0, ShadowToast.shownToastCount());
        // The pull's refusal shows the notice, and it is the only toast shown.
        pull(tab(home, 0), 300);
        BackendRule.await(() -> "您的账号在别处登录,请重新登录！".equals(Board.toast()));
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void waitingOrdersScreenShowsTheSameBoard() throws Exception {
        backend.login("13800000001", "abc12345");
        // MainActivity is built instead of MainActivity2; its tab buttons are tapped with click,
        // which idles the main looper after the tap.
        MainActivity board = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitRows(tab(board, 0), 2);
        assertEquals("2", text(board, R.id.tvNumOne));
        click(board.findViewById(R.id.tabThree));
        awaitRows(tab(board, 2), 1);
        assertEquals("1", text(board, R.id.tvNumThree));
    }

    @Test
    public void homeOpensTheAbnormalOrders() throws Exception {
        MainActivity2 home = openHome(backend);
        click(home.findViewById(R.id.flRight));
        // The started intent is taken from the shadow and used to build OrderErrorActivity, since
        // Robolectric does not start it.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderErrorActivity.class.getName(), opened.getComponent().getClassName());
        OrderErrorActivity errors = Robolectric.buildActivity(OrderErrorActivity.class, opened).setup().get();
        RecyclerView steps = errors.findViewById(R.id.mRecyclerView);
        assertEquals(3, steps.getAdapter().getItemCount());
        View first = steps.getChildAt(0);
        assertEquals("原因：发单地址与实际小票地址不符", ((TextView) first.findViewById(R.id.tvYuanYin)).getText().toString());
        // Tapping the first entry's order button shows a toast whose text is compared as it
        // stands.
        click(first.findViewById(R.id.tvBtnOrder));
        assertEquals("0----", Board.toast());
    }

    /**
     * Reads, through Robolectric's shadow of the logo's drawable, the resource id it was created
     * from, so tests compare R.drawable ids.
     */
    private static int logo(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.ivLogo)).getDrawable()).getCreatedFromResId();
    }
}
