/*
 * Drives the bill screen through its day list, one day's orders and an order's detail against the
 * backend, comparing counts and money sums read from the laid-out rows. Each screen is built from
 * the intent the previous one started, and each list is first loaded further and then refreshed
 * until emptied before the next step. Sums use BigDecimal so decimal fees add exactly. The h1000dp
 * qualifier gives a tall screen, so more rows are laid out as children for Screens.column to read.
 */
package com.f385.boss.jobs.mine;

import static com.f385.boss.jobs.orders.Board.refreshUntilEmptied;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.boss.ui.activity.DanDetailActivity;
import com.app.boss.ui.activity.HiOneActivity;
import com.app.boss.ui.activity.HiOrderActivity;
import com.f385.boss.R;
import com.f385.boss.testing.BackendRule;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J22: the bill lists the days with their order count and total; a day lists its orders; an order opens its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class BillsJobTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void billDayOrdersAndDetail() throws Exception {
        backend.login("13800000001", "abc12345");
        HiOrderActivity bill = Robolectric.buildActivity(HiOrderActivity.class).setup().get();
        RecyclerView days = bill.findViewById(R.id.mRecyclerView);
        // Rows are read as laid-out children, so a first child means the first page has answered.
        BackendRule.await(() -> days.getChildCount() > 0);
        // the seed's three completed orders over the days they were made; each fee holds the night surcharge when
        // the order was made between 22:00 and 06:00, so the total follows the hour of the run
        assertEquals(new BigDecimal("3"), sum(Screens.column(days, R.id.tvOrderNum)));
        // The expected total is built from the server's own money values for D0006 to D0008, not
        // from fixed numbers.
        assertEquals(sum(Arrays.asList(money("D0006"), money("D0007"), money("D0008"))),
                sum(Screens.column(days, R.id.tvOrderMoney)));
        // A negative dy pulls up to load more; since the first page already held every day, the
        // answer must be the all-loaded toast.
        Screens.pull(bill.findViewById(R.id.refresh), -400);
        BackendRule.await(() -> "全部数据已加载完毕".equals(ShadowToast.getTextOfLatestToast()));
        refreshUntilEmptied(bill.findViewById(R.id.refresh), days);
        // a scroll before the refresh's answer shows no row of the emptied list
        days.scrollBy(0, 1);
        assertEquals(0, days.getChildCount());
        BackendRule.await(() -> days.getChildCount() > 0);
        // The first day's count and total are kept so the day screen opened from that row can be
        // checked against them.
        String count = Screens.column(days, R.id.tvOrderNum).get(0), total = Screens.column(days, R.id.tvOrderMoney).get(0);

        days.getChildAt(0).performClick();
        // Building the day screen from the bill's started intent gives it whatever extras the
        // tapped row put in.
        HiOneActivity day = Robolectric.buildActivity(HiOneActivity.class, shadowOf(bill).getNextStartedActivity())
                .setup().get();
        RecyclerView orders = day.findViewById(R.id.mRecyclerView);
        BackendRule.await(() -> orders.getChildCount() > 0);
        // One row per order, so the day's row count, as text, must equal the bill's order count
        // for that day.
        assertEquals(count, String.valueOf(orders.getChildCount()));
        // BigDecimal equality also compares scale, so the summed fees must match the day total's
        // decimal places as well as its value.
        assertEquals(new BigDecimal(total), sum(Screens.column(orders, R.id.tvOrderMoney)));
        assertEquals("江南大道 88号 星光大厦", Screens.column(orders, R.id.tvOrderAddress).get(0));
        refreshUntilEmptied(day.findViewById(R.id.refresh), orders);
        orders.scrollBy(0, 1);
        assertEquals(0, orders.getChildCount());
        BackendRule.await(() -> orders.getChildCount() > 0);

        orders.getChildAt(0).performClick();
        Intent detail = shadowOf(day).getNextStartedActivity();
        DanDetailActivity dan = Robolectric.buildActivity(DanDetailActivity.class, detail).setup().get();
        TextView orderNo = dan.findViewById(R.id.tvOrderNo);
        // The detail fills its order number after its own request answers, so the check waits for
        // it.
        BackendRule.await(() -> "D0006".equals(orderNo.getText().toString()));
    }

    private String money(String orderNo) {
        // Reads the order's money field exactly as the server holds it, as a string.
        return backend.server.order(orderNo).get("money");
    }

    private static BigDecimal sum(List<String> numbers) {
        // Starts at zero, so an empty list sums to 0; any entry that is not a decimal number makes
        // the constructor throw and the test fail.
        BigDecimal sum = BigDecimal.ZERO;
        for (String n : numbers) sum = sum.add(new BigDecimal(n));
        return sum;
    }

    @Test
    public void dayWithoutOrders() throws Exception {
        backend.login("13800000001", "abc12345");
        HiOneActivity day = Robolectric.buildActivity(HiOneActivity.class,
                new Intent().putExtra("orderTime", "2020-01-01")).setup().get();
        BackendRule.await(() -> "暂无今日历史订单".equals(ShadowToast.getTextOfLatestToast()));
        Screens.pull(day.findViewById(R.id.refresh), -400);
        BackendRule.await(() -> "全部数据已加载完毕".equals(ShadowToast.getTextOfLatestToast()));
    }
}
