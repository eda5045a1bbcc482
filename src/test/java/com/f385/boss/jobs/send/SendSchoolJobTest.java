/*
 * Drives the community send screen, SendSchoolActivity, whose address comes from a dialog of
 * second-level addresses rather than the road-number pad. One test goes from the home screen
 * through the route list, picks 2号楼 and number 5, checks the fee against the details screen and
 * sends with a photo. The other test checks the empty-address toasts and the wallet offer when the
 * balance is too low. The private address helper waits for the dialog and returns the row to tap.
 */
package com.f385.boss.jobs.send;

import static com.f385.boss.jobs.send.Screens.click;
import static com.f385.boss.jobs.send.Screens.next;
import static com.f385.boss.jobs.send.Screens.returnPicture;
import static com.f385.boss.jobs.send.Screens.takePicture;
import static com.f385.boss.jobs.send.Screens.texts;
import static com.f385.boss.jobs.send.Screens.untaken;
import static com.f385.boss.testing.Views.click;
import static com.f385.boss.testing.Views.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.app.boss.ui.activity.MainActivity2;
import com.app.boss.ui.activity.RoadSchoolActivity;
import com.app.boss.ui.activity.SendSchoolActivity;
import com.app.boss.ui.activity.ShippingDetailsActivity;
import com.app.boss.ui.activity.WalletActivity;
import com.app.boss.view.ConfirmDialog;
import com.f385.boss.R;
import com.f385.boss.testing.BackendRule;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J29: a community order, its address chosen from the second-level addresses, and its checks. */
@RunWith(RobolectricTestRunner.class)
public class SendSchoolJobTest {

    /**
     * Gives each test the backend and the static await used for every reply-driven condition.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Logs in and grants CAMERA before each test, so that the camera screen opened by takePicture
     * has the permission already.
     */
    @Before
    public void logIn() throws Exception {
        backend.login("13800000001", "abc12345");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void sendsACommunityOrderFromTheRouteList() throws Exception {
        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        click(home, R.id.tvSendOrder);
        RoadSchoolActivity routes = next(home, RoadSchoolActivity.class);
        // "阳光小区" shows twice in the route list; the test taps the second one, which next requires
        // to open SendSchoolActivity.
        BackendRule.await(() -> texts(routes, "阳光小区").size() == 2);
        click(texts(routes, "阳光小区").get(1));
        SendSchoolActivity send = next(routes, SendSchoolActivity.class);
        // The screen opens its address dialog by itself; tapping the 2号楼 row fills tvNameOne, and
        // tvFive sets the number to 5.
        click(address(send, "2号楼"));
        click(send, R.id.tvFive);
        assertEquals("2号楼", text(send, R.id.tvNameOne));
        assertEquals("5", text(send, R.id.tvNameTwo));
        // The fee is kept to compare with the details screen and with the sent order's orderMoney.
        String fee = text(send, R.id.tvSendPrice);
        click(send, R.id.llShopping);
        ShippingDetailsActivity details = next(send, ShippingDetailsActivity.class);
        BackendRule.await(() -> text(details, R.id.tvMoney).equals(fee));

        click(send, R.id.tvShuZiCamera);
        returnPicture(send, takePicture(send));

        BackendRule.await(() -> text(send, R.id.tvDaiNum).equals("3"));
        // Untaken orders come newest first; the sent address joins route, building and number with
        // spaces.
        JSONObject order = untaken().getJSONObject(0);
        assertEquals("阳光小区 2号楼 5", order.getString("rouTeAdd"));
        assertEquals(fee, order.getString("orderMoney"));
        // A successful send clears the address and resets the price to "0.0".
        assertEquals("", text(send, R.id.tvNameOne));
        assertEquals("0.0", text(send, R.id.tvSendPrice));
    }

    @Test
    public void addressIsRequiredAndTheBalanceChecked() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendSchoolActivity.class)
                .putExtra("toPage", "0").putExtra("name", "阳光小区");
        SendSchoolActivity send = Robolectric.buildActivity(SendSchoolActivity.class, intent).setup().get();
        // Only waits for the dialog that opens on start, then dismisses it so that no address is
        // chosen.
        address(send, "1号楼");
        ShadowDialog.getLatestDialog().dismiss();
        // With no address, both the camera tap and the details tap stop at the same empty-field
        // toast.
        click(send, R.id.tvShuZiCamera);
        assertEquals("必填项不能为空", ShadowToast.getTextOfLatestToast());
        click(send, R.id.llShopping);
        assertEquals("必填项不能为空", ShadowToast.getTextOfLatestToast());

        // tvAddressInto reopens the dialog; the balance is spent only after 1号楼 is chosen, so the
        // camera tap gets as far as the balance check.
        click(send, R.id.tvAddressInto);
        click(address(send, "1号楼"));
        Screens.spendBalance();
        click(send, R.id.tvShuZiCamera);
        BackendRule.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        // The dialog's OK button starts WalletActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertEquals(WalletActivity.class.getName(),
                shadowOf(send).getNextStartedActivity().getComponent().getClassName());
    }

    /** The row of the address dialog the screen shows with its second-level addresses. */
    private static View address(SendSchoolActivity send, String name) {
        // Requires the latest dialog to be showing, because a dismissed dialog stays the latest
        // one until a new dialog opens; it also needs exactly one row with the name.
        BackendRule.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name).size() == 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns the matching TextView; callers tap it through Screens.click, which climbs to the
        // parent that handles taps.
        return texts(dialog.getWindow().getDecorView(), name).get(0);
    }
}
