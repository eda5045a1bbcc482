package com.f385.boss.jobs.background;

import static com.f385.boss.jobs.orders.Board.awaitRows;
import static com.f385.boss.jobs.orders.Board.click;
import static com.f385.boss.jobs.orders.Board.tab;
import static com.f385.boss.testing.Views.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.app.boss.ui.activity.DaiFaActivity;
import com.app.boss.ui.activity.LookActivity;
import com.app.boss.ui.activity.MainActivity3;
import com.app.boss.ui.activity.ShowActivity;
import com.f385.boss.R;
import com.f385.boss.jobs.orders.Board;
import com.f385.boss.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J30-J32 and the screens nothing else opens: they work when started. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void mapFollowsTheLocationFixes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LookActivity look = Robolectric.buildActivity(LookActivity.class).setup().get();
        MapView map = look.findViewById(R.id.map);
        // the location service's part: a fix, then a failed one
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.2);
        fix.setLongitude(120.2);
        fix.setPoiName("星光大厦");
        look.onLocationChanged(fix);
        assertEquals(30.2, map.getMap().getMyLocation().getLatitude(), 1e-9);
        assertEquals(120.2, map.getMap().getMyLocation().getLongitude(), 1e-9);
        AMapLocation failed = new AMapLocation("gps");
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        look.onLocationChanged(failed);
        assertEquals("定位失败,检查定位权限是否打开", Board.toast());
    }

    @Test
    public void sampleScreensShowTheirPlaceholders() {
        DaiFaActivity waiting = Robolectric.buildActivity(DaiFaActivity.class).setup().get();
        RecyclerView rows = waiting.findViewById(R.id.mRecyclerView);
        assertEquals(30, rows.getAdapter().getItemCount());
        assertEquals("示例路 100弄", ((TextView) rows.getChildAt(1).findViewById(R.id.tvAddress)).getText().toString());
        click(rows.getChildAt(1).findViewById(R.id.tvXiaoPao));
        assertEquals("1----", Board.toast());

        String[] flags = {"IdCardFront", "IdCardBack", "yingye", "mentou"};
        int[] images = {R.drawable.renxiangmian, R.drawable.guohuimian, R.drawable.yingyezhizhao, R.drawable.menliantu};
        for (int i = 0; i < flags.length; i++) {
            ShowActivity show = Robolectric.buildActivity(ShowActivity.class, new Intent().putExtra("flag", flags[i])).setup().get();
            ImageView image = show.findViewById(R.id.ivPng);
            assertEquals(flags[i], images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void thirdHomeShowsTheBoardAndSetsTheAlias() throws Exception {
        backend.login("13800000001", "abc12345");
        MainActivity3 home = Robolectric.buildActivity(MainActivity3.class).setup().get();
        awaitRows(tab(home, 0), 2);
        assertEquals("2", text(home, R.id.tvNumOne));
        click(home.findViewById(R.id.tabTwo));
        awaitRows(tab(home, 1), 2);
        assertEquals("2", text(home, R.id.tvNumTwo));
        assertEquals("13800000001", home.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE).getString("alias", null));
    }
}
