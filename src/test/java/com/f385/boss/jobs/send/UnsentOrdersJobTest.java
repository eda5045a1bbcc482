package com.f385.boss.jobs.send;

import static com.f385.boss.jobs.send.Screens.next;
import static com.f385.boss.jobs.send.Screens.returnPicture;
import static com.f385.boss.jobs.send.Screens.takePicture;
import static com.f385.boss.jobs.send.Screens.untaken;
import static com.f385.boss.testing.Views.click;
import static com.f385.boss.testing.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.app.boss.ui.activity.CameraSendActivity;
import com.app.boss.ui.activity.OrderSendActivity;
import com.app.boss.ui.activity.SendRoadNewActivity;
import com.belnerel.db.DaoProvider;
import com.belnerel.db.OrdersDao;
import com.f385.boss.R;
import com.f385.boss.bean.Orders;
import com.f385.boss.testing.BackendRule;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J19, B7: an order the backend refuses or cannot take is kept with its photo, then sent or discarded. */
@RunWith(RobolectricTestRunner.class)
public class UnsentOrdersJobTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    private final OrdersDao orders = DaoProvider.getOrdersDao();

    @After
    public void leaveNoneSaved() {
        orders.deleteAll();
    }

    @Test
    public void failedUploadsAreKeptThenSentOrDiscarded() throws Exception {
        backend.login("13800000001", "abc12345");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendRoadNewActivity.class)
                .putExtra("toPage", "0").putExtra("name", "江南大道");
        SendRoadNewActivity send = Robolectric.buildActivity(SendRoadNewActivity.class, intent).setup().get();
        click(send, R.id.tvEight, R.id.tvEight);
        BackendRule.await(() -> !text(send, R.id.tvSendMoney).equals("0.0"));
        click(send, R.id.tvShuZiCamera);
        CameraSendActivity camera = takePicture(send);
        int waiting = untaken().length();

        backend.login("13800000001", "abc12345"); // the shop logs in elsewhere: the screen's login is refused
        returnPicture(send, camera);
        BackendRule.await(() -> orders.count() == 1);
        assertEquals("您的账号在别处登录,请重新登录！", ShadowToast.getTextOfLatestToast());
        backend.server.stop();
        returnPicture(send, camera);
        BackendRule.await(() -> orders.count() == 2);
        assertEquals("2单", text(send, R.id.tvErrorNum));
        List<Orders> saved = orders.loadAll();
        assertEquals("江南大道 88号 ", saved.get(0).getAddressNew());
        assertTrue(new File(saved.get(0).getImageUrl()).exists());

        backend.server.start();
        click(send, R.id.rlErrorInto);
        OrderSendActivity resend = next(send, OrderSendActivity.class);
        assertEquals("2", text(resend, R.id.tvOrderNum));
        click(resend, R.id.tvBtnRight);
        BackendRule.await(() -> orders.count() == 1);
        assertEquals(waiting + 1, untaken().length());
        click(resend, R.id.tvBtnLeft);
        assertEquals(0, orders.count());
        assertTrue(resend.isFinishing());
    }
}
