/*
 * Opens the detail screens of orders in several states and checks which rows, marks and buttons
 * each shows. The screens are reached either from a board row or from an intent built by hand with
 * type and orderNo. The tests also check that the rider can be dialled and located, and that the
 * untaken order's screen can cancel it. open builds a screen from its intent and polls until the
 * order number text is filled, the sign its details have arrived. One test, under native graphics,
 * checks the size of the shop photo's rounded output and that two runs give the same pixels.
 */
package com.f385.boss.jobs.orders;

import static com.f385.boss.jobs.orders.Board.awaitRows;
import static com.f385.boss.jobs.orders.Board.openHome;
import static com.f385.boss.jobs.orders.Board.click;
import static com.f385.boss.jobs.orders.Board.row;
import static com.f385.boss.jobs.orders.Board.tab;
import static com.f385.boss.testing.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.boss.ui.activity.DanDetailActivity;
import com.app.boss.ui.activity.DetailActivity;
import com.app.boss.ui.activity.DetailOneActivity;
import com.app.boss.ui.activity.LookActivity;
import com.app.boss.ui.activity.MainActivity2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.f385.boss.R;
import com.f385.boss.testing.BackendRule;
import com.f385.boss.utils.DensityUtils;
import com.f385.boss.utils.RoundedCornerTransformation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** J12: an order's details, contacting the rider and seeing where the rider is. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Any non-empty order number ends the wait; each test then checks the exact value or the
        // rows it needs.
        BackendRule.await(() -> ((TextView) activity.findViewById(R.id.tvOrderNo)).getText().length() > 0);
        return activity;
    }

    @Test
    public void detailsOfADeliveringOrderAndItsRider() throws Exception {
        backend.login("13800000001", "abc12345");
        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        click(home.findViewById(R.id.tabThree));
        awaitRows(tab(home, 2), 1);
        // The delivering tab's only row is D0005; tapping it starts DetailActivity, whose intent
        // is read from the shadow.
        row(tab(home, 2), 0).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());

        DetailActivity detail = open(DetailActivity.class, opened);
        assertEquals("D0005", text(detail, R.id.tvOrderNo));
        // Both times are checked only by length, 19, so the test does not rest on the clock's
        // value.
        assertEquals(19, text(detail, R.id.tvFdTime).length());
        assertEquals(19, text(detail, R.id.tvQdTime).length());
        assertEquals(View.GONE, detail.findViewById(R.id.tvQdChao).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.llDone).getVisibility());
        ImageView photo = detail.findViewById(R.id.ivShopImg);
        // The shop photo arrives after the details, so the test polls until the image holds a
        // bitmap.
        BackendRule.await(() -> photo.getDrawable() instanceof BitmapDrawable);

        // The left button opens a sheet naming the rider; its ok starts a dial intent, not a call,
        // with the rider's number.
        click(detail.findViewById(R.id.tvBtnLeft));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("张师傅", ((TextView) sheet.findViewById(R.id.tvName)).getText().toString());
        click(sheet.findViewById(R.id.tvBtnOk));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        // The right button opens LookActivity with the rider's number as the phone extra.
        click(detail.findViewById(R.id.tvBtnRight));
        Intent where = shadowOf(detail).getNextStartedActivity();
        assertEquals(LookActivity.class.getName(), where.getComponent().getClassName());
        assertEquals("13900000001", where.getStringExtra("phone"));
    }

    @Test
    public void eachDetailScreenShowsWhatItsStateHas() throws Exception {
        backend.login("13800000001", "abc12345");
        // a taken order: no pick-up or done rows, no receipt
        DetailActivity taken = open(DetailActivity.class, new Intent().putExtra("type", "2").putExtra("orderNo", "D0004"));
        assertEquals(View.GONE, taken.findViewById(R.id.llQd).getVisibility());
        assertEquals(View.GONE, taken.findViewById(R.id.tvInto).getVisibility());
        // D0008 was picked up and delivered late, D0006 in time
        DetailActivity late = open(DetailActivity.class, new Intent().putExtra("type", "4").putExtra("orderNo", "D0008"));
        assertEquals(View.VISIBLE, late.findViewById(R.id.tvQdChao).getVisibility());
        assertEquals(View.VISIBLE, late.findViewById(R.id.tvPsChao).getVisibility());
        assertEquals(View.GONE, late.findViewById(R.id.tvBtnRight).getVisibility());
        // DanDetailActivity needs only orderNo; D0006, done in time, shows its done time and
        // neither late mark.
        DanDetailActivity history = open(DanDetailActivity.class, new Intent().putExtra("orderNo", "D0006"));
        assertEquals(19, text(history, R.id.tvDoneTime).length());
        assertEquals(View.GONE, history.findViewById(R.id.tvQdChao).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.tvPsChao).getVisibility());
        // On this screen tvInto opens the call sheet, and its ok dials the second rider's number.
        click(history.findViewById(R.id.tvInto));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvBtnOk));
        assertEquals("tel:13900000002", shadowOf(history).getNextStartedActivity().getDataString());
        // an order that is not the shop's
        Robolectric.buildActivity(DanDetailActivity.class, new Intent().putExtra("orderNo", "D9999")).setup();
        BackendRule.await(() -> "订单不存在".equals(Board.toast()));
    }

    /** The rounding the detail screens give the shop photo, as Glide applies it to each load. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roundedPhotoIsCroppedAndTheSameOnEachLoad() {
        Application app = RuntimeEnvironment.getApplication();
        // The corner radius is 30 dp converted to pixels, with every corner flag set to false.
        RoundedCornerTransformation round = new RoundedCornerTransformation(app, DensityUtils.dp2px(app, 30));
        round.setCornerFlags(false, false, false, false);
        // A 48 by 64 red bitmap, so sameAs compares real pixels, not blank ones.
        Bitmap portrait = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
        portrait.eraseColor(Color.RED);
        BitmapPool pool = Glide.get(app).getBitmapPool();
        // The target is 100 by 100, but the result checked below is 48 by 48, the bitmap's shorter
        // side, not the requested size.
        Bitmap first = round.transform(BitmapResource.obtain(portrait, pool), 100, 100).get();
        // The same input goes through the same pool twice; sameAs requires both outputs to match
        // pixel for pixel.
        Bitmap again = round.transform(BitmapResource.obtain(portrait, pool), 100, 100).get();
        assertEquals(48, first.getWidth());
        assertEquals(48, first.getHeight());
        assertTrue(first.sameAs(again));
    }

    @Test
    public void untakenOrderDetailsCancel() throws Exception {
        MainActivity2 home = openHome(backend);
        // Row 0 of the untaken tab is D0001, whose row opens DetailOneActivity.
        row(tab(home, 0), 0).performClick();
        DetailOneActivity detail = open(DetailOneActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals("D0001", text(detail, R.id.tvOrderNo));
        ImageView photo = detail.findViewById(R.id.ivPhoto);
        BackendRule.await(() -> photo.getDrawable() instanceof BitmapDrawable);
        // Cancelling from the detail screen uses the same ok button id as on the board and marks
        // D0001 cancelled on the server.
        click(detail.findViewById(R.id.tvBtnInto));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        BackendRule.await(() -> "取消成功".equals(Board.toast()));
        assertEquals("cancelled", backend.server.order("D0001").get("state"));
    }
}
