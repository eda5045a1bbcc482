/*
 * Drives the road send screen, SendRoadNewActivity, in Robolectric against the backend that
 * BackendRule provides. The tests cover a full order started from the home screen, the checks on
 * an empty or out-of-range road number, the fee details and third-level address pick, a balance
 * too low, and the screen's other version. Each test starts logged in with the camera permission
 * granted, and takes its photo with Screens.takePicture followed by returnPicture. Success is read
 * from the waiting count tvDaiNum and from the backend's untaken list, where index 0 is the newest
 * order.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import com.app.boss.ui.activity.MainActivity2;
import com.app.boss.ui.activity.RoadSchoolActivity;
import com.app.boss.ui.activity.SendRoadNewActivity;
import com.app.boss.ui.activity.ShippingDetailsActivity;
import com.app.boss.ui.activity.ShippingRuleActivity;
import com.app.boss.ui.activity.ThreeAddressActivity;
import com.app.boss.ui.activity.WalletActivity;
import com.app.boss.view.ConfirmDialog;
import com.f385.boss.R;
import com.f385.boss.testing.BackendRule;
import com.f385.boss.ui.activity.version.SendSchoolActivityVersion;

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

/** J14, J16-J18: a road order from the home screen's send button; its checks, fee, address and balance branches. */
@RunWith(RobolectricTestRunner.class)
public class SendRoadJobTest {

    /**
     * Gives each test the backend the screens talk to, and its static await, which the tests use
     * for every condition that depends on a reply.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Runs before every test: it logs in so that the screens have a session, and grants CAMERA so
     * that the permission is already held when the camera screen starts.
     */
    @Before
    public void logIn() throws Exception {
        backend.login("13800000001", "abc12345");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void sendsARoadOrderFromTheHomeScreen() throws Exception {
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist before the clicks.
        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        click(home, R.id.tvSendOrder);
        RoadSchoolActivity routes = next(home, RoadSchoolActivity.class);
        // The route list is filled from the backend, so the test waits for exactly one shown "滨盛路"
        // entry; Screens.click then climbs to the parent row that handles the tap.
        BackendRule.await(() -> texts(routes, "滨盛路").size() == 1);
        click(texts(routes, "滨盛路").get(0));
        SendRoadNewActivity send = next(routes, SendRoadNewActivity.class);
        // The digit pad types road number 120, tvSwitchShuZi and tvABC move to the letter pad, and
        // tvA adds "A", giving the two name fields asserted below.
        click(send, R.id.tvOne, R.id.tvTwo, R.id.tvZero, R.id.tvSwitchShuZi, R.id.tvABC, R.id.tvA);
        // ivLaiOne and the 123 pad give the source number "77", and one flAdd gives 2公斤, so the
        // weight starts from 1.
        click(send, R.id.ivLaiOne, R.id.tv123, R.id.tvSeven, R.id.tvSeven, R.id.flAdd);
        assertEquals("120", text(send, R.id.tvNameOne));
        assertEquals("A", text(send, R.id.tvNameTwo));
        assertEquals("77", text(send, R.id.tvOrderNo));
        assertEquals("2公斤", text(send, R.id.tvZhongLiang));
        // The fee is priced by the backend after input, so the test waits until it leaves "0.0",
        // then keeps it to compare with the order's orderMoney.
        BackendRule.await(() -> !text(send, R.id.tvSendMoney).equals("0.0"));
        String fee = text(send, R.id.tvSendMoney);

        click(send, R.id.tvShuZiCamera);
        returnPicture(send, takePicture(send));

        // The waiting count reaching "3" is the sign that the upload finished; the order is then
        // read back as the newest untaken one, with its address parts joined by spaces.
        BackendRule.await(() -> text(send, R.id.tvDaiNum).equals("3"));
        JSONObject order = untaken().getJSONObject(0);
        assertEquals("滨盛路 120号 A", order.getString("rouTeAdd"));
        assertEquals("1", order.getString("orderSource"));
        assertEquals("77", order.getString("sourceNo"));
        assertEquals(fee, order.getString("orderMoney"));
        // After a successful send, the screen clears the road number and resets the fee to "0.0".
        assertEquals("", text(send, R.id.tvNameOne));
        assertEquals("0.0", text(send, R.id.tvSendMoney));
    }

    @Test
    public void roadNumberIsCheckedAndPricedWithItsDetailsAndAddresses() {
        SendRoadNewActivity send = open("江南大道");
        click(send, R.id.tvShuZiCamera);
        // With no road number, tapping the camera gives the empty-field toast, while llIntoJi
        // gives the wrong-input toast instead.
        assertEquals("必填项不能为空", ShadowToast.getTextOfLatestToast());
        click(send, R.id.llIntoJi);
        assertEquals("必填项输入有误！", ShadowToast.getTextOfLatestToast());
        // Road number 0 is priced by the backend as out of range, which shows the tvChaoFan mark;
        // llIntoJi then refuses with its own toast.
        click(send, R.id.tvZero);
        BackendRule.await(() -> text(send, R.id.tvChaoFan).equals("超出配送范围"));
        click(send, R.id.llIntoJi);
        assertEquals("超出配送范围！", ShadowToast.getTextOfLatestToast());

        // flShuDel removes the 0 and two eights make road number 88, which is priced, so the
        // out-of-range mark clears.
        click(send, R.id.flShuDel, R.id.tvEight, R.id.tvEight);
        BackendRule.await(() -> !text(send, R.id.tvSendMoney).equals("0.0"));
        assertEquals("", text(send, R.id.tvChaoFan));
        click(send, R.id.llIntoJi);
        ShippingDetailsActivity details = next(send, ShippingDetailsActivity.class);
        // The details screen loads its own price, so the test waits until it equals the send
        // screen's fee before checking the base 5.0 and extra 0.5 parts.
        BackendRule.await(() -> text(details, R.id.tvMoney).equals(text(send, R.id.tvSendMoney)));
        assertEquals("5.0元", text(details, R.id.tvBaseMoney));
        assertEquals("0.5元", text(details, R.id.tvBuMoney));
        click(details, R.id.llInto);
        ShippingRuleActivity rules = next(details, ShippingRuleActivity.class);
        BackendRule.await(() -> texts(rules, "22:00-06:00").size() == 1);

        // Picking 星光大厦 from the third-level list finishes that list and fills tvAddressThree on
        // the send screen, while road number 88 is kept.
        click(send, R.id.tvIntoAddress);
        ThreeAddressActivity addresses = next(send, ThreeAddressActivity.class);
        BackendRule.await(() -> texts(addresses, "星光大厦").size() == 1);
        click(texts(addresses, "星光大厦").get(0));
        assertTrue(addresses.isFinishing());
        assertEquals("星光大厦", text(send, R.id.tvAddressThree));
        assertEquals("88", text(send, R.id.tvNameOne));
    }

    @Test
    public void tooLowABalanceOffersTheWallet() throws Exception {
        // A 48 kg order is sent first, so that the balance is too low for the order below.
        Screens.spendBalance();
        SendRoadNewActivity send = open("江南大道");
        click(send, R.id.tvEight);
        click(send, R.id.tvShuZiCamera);
        // With too little balance, the camera tap shows a ConfirmDialog after the backend check
        // instead of opening the camera; its OK button starts WalletActivity.
        BackendRule.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(1, texts(dialog.getWindow().getDecorView(), "您的余额不足，请先充值").size());
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals(WalletActivity.class.getName(),
                shadowOf(send).getNextStartedActivity().getComponent().getClassName());
    }

    /** SendSchoolActivityVersion: the road screen's other version, which nothing opens yet. */
    @Test
    public void theVersionScreenSendsTheWeightSetWithPlusAndMinus() {
        // Built directly with the same extras that open() uses: toPage "0" and the route name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendSchoolActivityVersion.class)
                .putExtra("toPage", "0").putExtra("name", "江南大道");
        SendSchoolActivityVersion send = Robolectric.buildActivity(SendSchoolActivityVersion.class, intent).setup().get();
        // Two eights give road number 88; the weight moves from 1 to 2 to 3 and back to 2 (+, +,
        // −).
        click(send, R.id.tvEight, R.id.tvEight, R.id.flAdd, R.id.flAdd, R.id.flJian);
        assertEquals("2公斤", text(send, R.id.tvZhongLiang));
        BackendRule.await(() -> !text(send, R.id.tvSendMoney).equals("0.0"));
        click(send, R.id.tvShuZiCamera);
        returnPicture(send, takePicture(send));
        BackendRule.await(() -> text(send, R.id.tvDaiNum).equals("3"));
    }

    /**
     * Opens the road send screen straight for one route, skipping the home screen and the route
     * list, so that a test can reach the screen's checks at once.
     */
    private static SendRoadNewActivity open(String route) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendRoadNewActivity.class)
                .putExtra("toPage", "0").putExtra("name", route);
        return Robolectric.buildActivity(SendRoadNewActivity.class, intent).setup().get();
    }
}
