/*
 * Follows a done order's detail screen to the rider's receipt, then files a mismatch report
 * through the receipt's sheet. It checks the success screen and the server's isWrong field, then
 * checks that a second report is refused. submit opens the sheet with tvInto, confirms it and
 * returns it, so the first run can check the rider name and order number it showed.
 */
package com.f385.boss.jobs.orders;

import static com.f385.boss.jobs.orders.Board.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.boss.ui.activity.DetailActivity;
import com.app.boss.ui.activity.DetailUpActivity;
import com.app.boss.ui.activity.UpSuccessActivity;
import com.f385.boss.R;
import com.f385.boss.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J13: the rider's receipt of an order, and the shop's report that it does not match. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void seeTheReceiptAndSubmitIt() throws Exception {
        backend.login("13800000001", "abc12345");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("type", "4").putExtra("orderNo", "D0006")).setup().get();
        // The click waits until tvInto shows the receipt label, which it has once the details have
        // loaded.
        BackendRule.await(() -> "查看骑士小票".contentEquals(((TextView) detail.findViewById(R.id.tvInto)).getText()));
        click(detail.findViewById(R.id.tvInto));
        Intent receipt = shadowOf(detail).getNextStartedActivity();
        assertEquals(DetailUpActivity.class.getName(), receipt.getComponent().getClassName());

        DetailUpActivity up = Robolectric.buildActivity(DetailUpActivity.class, receipt).setup().get();
        ImageView image = up.findViewById(R.id.ivRiderImg);
        // The rider's receipt image arrives after the screen is built, so it is polled for.
        BackendRule.await(() -> image.getDrawable() instanceof BitmapDrawable);
        Dialog sheet = submit(up);
        assertEquals("李师傅", ((TextView) sheet.findViewById(R.id.tvRiderName)).getText().toString());
        assertEquals("D0006", ((TextView) sheet.findViewById(R.id.tvOrderNo)).getText().toString());
        // peek polls without taking the started intent; getNextStartedActivity then takes it, so
        // the null check after the second report sees only starts made since.
        BackendRule.await(() -> shadowOf(up).peekNextStartedActivity() != null);
        assertEquals(UpSuccessActivity.class.getName(), shadowOf(up).getNextStartedActivity().getComponent().getClassName());
        // The accepted report leaves isWrong at "1" on D0006.
        assertEquals("1", backend.server.order("D0006").get("isWrong"));

        // a second report of the same order is refused with the server's reason
        submit(up);
        // The second report is refused with the server's reason as the toast.
        BackendRule.await(() -> "该订单已提交，请勿重复提交".equals(Board.toast()));
        assertEquals(null, shadowOf(up).getNextStartedActivity());
    }

    /** Opens the submit sheet and confirms it; returns the sheet. */
    private static Dialog submit(DetailUpActivity up) {
        click(up.findViewById(R.id.tvInto));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet is returned after its ok is pressed, so its fields can still be read.
        click(sheet.findViewById(R.id.tvBtnOk));
        return sheet;
    }
}
