/*
 * Checks how orders that fail to upload are kept. When the backend refuses the session or the
 * server is down, the send screen saves the order with its photo path through OrdersDao and counts
 * it in tvErrorNum. OrderSendActivity later resends or discards the kept orders one at a time. The
 * tests cause failures by logging in again, which makes the screen's session be refused, and by
 * calling server.stop, then turn the server back on with start. leaveNoneSaved empties the table
 * after each test, so kept orders never carry over into another test.
 */
package com.f385.boss.jobs.send;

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
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.boss.ui.activity.CameraSendActivity;
import com.app.boss.ui.activity.OrderSendActivity;
import com.app.boss.ui.activity.SendRoadNewActivity;
import com.app.boss.ui.activity.SendSchoolActivity;
import com.app.boss.ui.activity.ThreeAddressActivity;
import com.belnerel.db.DaoProvider;
import com.belnerel.db.OrdersDao;
import com.f385.boss.R;
import com.f385.boss.bean.Orders;
import com.f385.boss.testing.BackendRule;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J19, B7: an order the backend refuses or cannot take is kept with its photo, then sent or discarded. */
@RunWith(RobolectricTestRunner.class)
public class UnsentOrdersJobTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * The DAO the tests read to see what the screens kept; its count is the main signal for every
     * upload and resend.
     */
    private final OrdersDao orders = DaoProvider.getOrdersDao();

    /**
     * Logs in and grants CAMERA, so that the camera screen can be opened by takePicture.
     */
    @Before
    public void logIn() throws Exception {
        backend.login("13800000001", "abc12345");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Deletes every kept order so that the next test's counts are not thrown off.
     */
    @After
    public void leaveNoneSaved() {
        orders.deleteAll();
    }

    @Test
    public void failedUploadsAreKeptThenSentOrDiscarded() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendRoadNewActivity.class)
                .putExtra("toPage", "0").putExtra("name", "江南大道");
        SendRoadNewActivity send = Robolectric.buildActivity(SendRoadNewActivity.class, intent).setup().get();
        // Two eights give road number 88, which is priced, so the camera tap is allowed.
        click(send, R.id.tvEight, R.id.tvEight);
        BackendRule.await(() -> !text(send, R.id.tvSendMoney).equals("0.0"));
        click(send, R.id.tvShuZiCamera);
        // The picture is taken but not yet handed back, so the same camera result can be returned
        // twice under two backend states.
        CameraSendActivity camera = takePicture(send);
        // The untaken count before any resend, so that a resend can be checked as exactly one
        // more.
        int waiting = untaken().length();

        backend.login("13800000001", "abc12345"); // the shop logs in elsewhere: the screen's login is refused
        // Returning the picture starts the upload; the refused session keeps the order, so one is
        // saved, and the toast names the other login.
        returnPicture(send, camera);
        BackendRule.await(() -> orders.count() == 1);
        assertEquals("您的账号在别处登录,请重新登录！", ShadowToast.getTextOfLatestToast());
        // With the server down, the same result fails again and is kept too, giving two saved and
        // "2单".
        backend.server.stop();
        returnPicture(send, camera);
        BackendRule.await(() -> orders.count() == 2);
        assertEquals("2单", text(send, R.id.tvErrorNum));
        List<Orders> saved = orders.loadAll();
        // The kept road address is "江南大道 88号 " with a trailing space where no third part was
        // chosen, and the photo path points to a file still on disk.
        assertEquals("江南大道 88号 ", saved.get(0).getAddressNew());
        assertTrue(new File(saved.get(0).getImageUrl()).exists());

        backend.server.start();
        // rlErrorInto opens the resend screen, which shows both kept orders.
        click(send, R.id.rlErrorInto);
        OrderSendActivity resend = next(send, OrderSendActivity.class);
        assertEquals("2", text(resend, R.id.tvOrderNum));
        // tvBtnRight resends the current order: one is left kept and the backend holds one more
        // untaken order.
        click(resend, R.id.tvBtnRight);
        BackendRule.await(() -> orders.count() == 1);
        assertEquals(waiting + 1, untaken().length());
        // tvBtnLeft discards the remaining order, and with none left the screen finishes; a fresh
        // resend screen with an empty table finishes at once.
        click(resend, R.id.tvBtnLeft);
        assertEquals(0, orders.count());
        assertTrue(resend.isFinishing());
        assertTrue(Robolectric.buildActivity(OrderSendActivity.class).setup().get().isFinishing()); // none kept
    }

    @Test
    public void keptRoadAndCommunityOrdersAreResentWithTheirFullAddresses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendRoadNewActivity.class)
                .putExtra("toPage", "0").putExtra("name", "江南大道");
        SendRoadNewActivity road = Robolectric.buildActivity(SendRoadNewActivity.class, intent).setup().get();
        // Picking 江南公寓 fills the road number, which the kept address later shows as 260;
        // tvSwitchShuZi and tvFive then add "5".
        click(road, R.id.tvIntoAddress);
        ThreeAddressActivity addresses = next(road, ThreeAddressActivity.class);
        BackendRule.await(() -> texts(addresses, "江南公寓").size() == 1);
        // Screens.click is named in full because Views.click is also imported; it climbs from the
        // row text to the view that handles the tap.
        Screens.click(texts(addresses, "江南公寓").get(0));
        click(road, R.id.tvSwitchShuZi, R.id.tvFive);
        BackendRule.await(() -> !text(road, R.id.tvSendMoney).equals("0.0"));
        click(road, R.id.tvShuZiCamera);
        CameraSendActivity camera = takePicture(road);
        // The server is stopped before the picture is returned, so the road order is kept.
        backend.server.stop();
        returnPicture(road, camera);
        BackendRule.await(() -> orders.count() == 1);

        backend.server.start();
        intent = new Intent(RuntimeEnvironment.getApplication(), SendSchoolActivity.class)
                .putExtra("toPage", "0").putExtra("name", "阳光小区");
        SendSchoolActivity school = Robolectric.buildActivity(SendSchoolActivity.class, intent).setup().get();
        // The community screen shows its address dialog on start; after 2号楼, one click call types
        // 5 and taps the camera.
        BackendRule.await(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2号楼").size() == 1);
        Screens.click(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2号楼").get(0));
        click(school, R.id.tvFive, R.id.tvShuZiCamera);
        camera = takePicture(school);
        backend.server.stop();
        returnPicture(school, camera);
        BackendRule.await(() -> orders.count() == 2);
        // tvSex adds a 6 to the number, so returning the same picture keeps a third order with
        // number 56, as the resend screen shows later.
        click(school, R.id.tvSex);
        returnPicture(school, camera);
        BackendRule.await(() -> orders.count() == 3);

        backend.server.start();
        OrderSendActivity resend = Robolectric.buildActivity(OrderSendActivity.class).setup().get();
        // Three are kept and the first, the road order, is shown with its full third-level
        // address.
        assertEquals("3", text(resend, R.id.tvOrderNum));
        assertEquals("江南大道 260号 5江南公寓", text(resend, R.id.tvOrderAddress));
        // Resending the road order leaves two kept, and the backend receives the same full address
        // that was kept.
        click(resend, R.id.tvBtnRight);
        BackendRule.await(() -> orders.count() == 2);
        assertEquals("江南大道 260号 5江南公寓", untaken().getJSONObject(0).getString("rouTeAdd"));
        assertEquals("2", text(resend, R.id.tvOrderNum));
        // The kept community address is shown with the 弄/号 and 区/栋 labels; the labels are absent
        // from the address that is finally sent.
        assertEquals("阳光小区 2号楼弄/号 5区/栋", text(resend, R.id.tvOrderAddress));

        // Selects the order at adapter position 1, the one numbered 56; idleFor advances the main
        // looper's clock two seconds, so delayed work from the tap runs before the address is
        // read.
        View last = ((RecyclerView) resend.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView;
        last.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("阳光小区 2号楼弄/号 56区/栋", text(resend, R.id.tvOrderAddress));
        // Discarding the selected 56 order leaves one kept, and the screen moves to the order
        // numbered 5.
        click(resend, R.id.tvBtnLeft);
        assertEquals("1", text(resend, R.id.tvOrderNum));
        assertEquals("阳光小区 2号楼弄/号 5区/栋", text(resend, R.id.tvOrderAddress));
        // Resending the last order empties the table, sends "阳光小区 2号楼 5" without labels, and
        // finishes the screen.
        click(resend, R.id.tvBtnRight);
        BackendRule.await(() -> orders.count() == 0);
        assertEquals("阳光小区 2号楼 5", untaken().getJSONObject(0).getString("rouTeAdd"));
        assertTrue(resend.isFinishing());
    }
}
