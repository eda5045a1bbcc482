/*
 * Goes from the home screen's send button to the route screen and checks its two pages. On one,
 * the shop edits hot routes and saves them to the backend. On the other, a community search finds
 * results that open the send screen of their kind. openRoutes taps send on a new home screen and
 * returns the route screen it started; texts finds views by their text, and next returns the
 * screen of a class that a tap started. Other tests build the road page in a bare host to get hot
 * routes before the first draw, and log in a shop without routes.
 */
package com.f385.boss.jobs.send;

import static com.f385.boss.jobs.send.Screens.click;
import static com.f385.boss.jobs.send.Screens.next;
import static com.f385.boss.jobs.send.Screens.texts;
import static com.f385.boss.testing.Views.click;
import static com.f385.boss.testing.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.app.boss.ui.activity.MainActivity2;
import com.app.boss.ui.activity.RoadSchoolActivity;
import com.app.boss.ui.activity.SendRoadNewActivity;
import com.app.boss.ui.activity.SendSchoolActivity;
import com.f385.boss.R;
import com.f385.boss.testing.BackendRule;
import com.f385.boss.ui.fragment.OneRoadFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J14, J15: the routes the send button offers, hot routes kept on the backend, the community search. */
@RunWith(RobolectricTestRunner.class)
public class ChooseRouteJobTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void hotRoutesAreEditedSavedAndOpenTheSendScreenOfTheirType() throws Exception {
        backend.login("13800000001", "abc12345");
        RoadSchoolActivity routes = openRoutes();
        // The hot routes have loaded once two views show this name.
        BackendRule.await(() -> texts(routes, "阳光小区").size() == 2);
        // The first edit button enters edit mode; tapping a road then adds it, seen as a second
        // view with its name.
        click(texts(routes, "编辑").get(0));
        click(texts(routes, "滨盛路").get(0));
        BackendRule.await(() -> texts(routes, "滨盛路").size() == 2);
        // The delete button is looked up in the same parent as the first view of the name, so that
        // route is the one removed.
        click(((View) texts(routes, "阳光小区").get(0).getParent()).findViewById(R.id.flDelete));
        click(texts(routes, "保存").get(0));

        // A fresh route screen loads from the backend, so the counts show the saved edit: two of
        // the road, one of the community.
        RoadSchoolActivity again = openRoutes();
        BackendRule.await(() -> texts(again, "滨盛路").size() == 2 && texts(again, "阳光小区").size() == 1);
        click(texts(again, "滨盛路").get(0));
        // A road route opens SendRoadNewActivity with its name; a community route opens
        // SendSchoolActivity with toPage "0" and its name.
        assertEquals("滨盛路", next(again, SendRoadNewActivity.class).getIntent().getStringExtra("name"));
        click(texts(again, "阳光小区").get(0));
        SendSchoolActivity school = next(again, SendSchoolActivity.class);
        assertEquals("0", school.getIntent().getStringExtra("toPage"));
        assertEquals("阳光小区", school.getIntent().getStringExtra("name"));
    }

    @Test
    public void communitySearchShowsFeesAndAddressesAndOpensTheSendScreenOfTheResult() throws Exception {
        backend.login("13800000001", "abc12345");
        RoadSchoolActivity routes = openRoutes();
        ((ViewPager) routes.findViewById(R.id.viewPager)).setCurrentItem(1);
        EditText search = routes.findViewById(R.id.edtSearch);
        // The search runs on text change; this query must yield the one address line and no unit
        // entry.
        search.setText("xgds");
        BackendRule.await(() -> texts(routes, "江南大道 88号").size() == 1 && texts(routes, "1单元").isEmpty());
        click(texts(routes, "星光大厦").get(0));
        // The result opens SendRoadNewActivity with the address split into its number and building
        // fields.
        SendRoadNewActivity road = next(routes, SendRoadNewActivity.class);
        assertEquals("88", text(road, R.id.tvNameOne));
        assertEquals("星光大厦", text(road, R.id.tvAddressThree));
        String fee = text(road, R.id.tvSendMoney);
        // The send screen's fee must appear once in the results, after a currency sign and a
        // space.
        assertEquals(1, texts(routes, "\u00A5 " + fee).size());

        // A query with no match shows the empty view llTop.
        search.setText("none");
        BackendRule.await(() -> routes.findViewById(R.id.llTop).getVisibility() == View.VISIBLE);
        search.setText("1DY");
        BackendRule.await(() -> texts(routes, "阳光小区 1号楼").size() == 1);
        // The unit entry opens SendSchoolActivity with the building, the unit and its secondId
        // "R3-1".
        click(texts(routes, "1单元").get(0));
        SendSchoolActivity school = next(routes, SendSchoolActivity.class);
        assertEquals("1号楼", text(school, R.id.tvNameOne));
        assertEquals("1单元", text(school, R.id.tvNameTwo));
        assertEquals("R3-1", school.getIntent().getStringExtra("secondId"));
    }

    @Test
    public void hotRoutesThatArriveBeforeTheListIsDrawnShowOnceItIs() throws Exception {
        backend.login("13800000001", "abc12345");
        openRoutes(); // keeps the shop's routes, as the send button does
        // the road page made but not drawn yet (its screen left before the first frame) when its hot routes arrive
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).create().start();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, OneRoadFragment.newInstance("ROAD")).commitNow();
        // The loading dialog closing means the hot routes arrived while the page was undrawn, and
        // no toast was shown for them.
        BackendRule.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Resuming and showing the host draws the list, which must then show the two routes that
        // came earlier.
        host.resume().visible();
        BackendRule.await(() -> texts(host.get(), "阳光小区").size() == 2);
    }

    @Test
    public void aShopWithoutRoutesIsToldSo() throws Exception {
        // This shop has no routes, so tapping send shows the toast and starts no screen.
        backend.login("13800000004", "abc12345");
        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        click(home, R.id.tvSendOrder);
        BackendRule.await(() -> "目前找不到发单地址".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private static RoadSchoolActivity openRoutes() {
        // Each call builds a new home screen, so the route screen reloads from the backend every
        // time.
        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        click(home, R.id.tvSendOrder);
        return next(home, RoadSchoolActivity.class);
    }
}
