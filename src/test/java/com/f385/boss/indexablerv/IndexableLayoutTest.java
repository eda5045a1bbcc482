/*
 * Sets up IndexableLayout with CityAdapter, feeds it five route names, and reads back the rows the
 * RecyclerView draws. Names are grouped under the letter of their pinyin initial, in letter order.
 * A name that does not start with a letter goes into a final '#' group. Each group is headed by an
 * index row, and within a group the names keep their input order here. A click on a name reports
 * its position in the original list and the entity itself.
 */
package com.f385.boss.indexablerv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.f385.boss.R;
import com.f385.boss.adapter.CityAdapter;
import com.f385.boss.bean.UserEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexableLayoutTest {

    /**
     * Only the route name is set, since that is the text the list groups and shows.
     */
    private static UserEntity route(String name) {
        UserEntity entity = new UserEntity();
        entity.setRoute(name);
        return entity;
    }

    @Test
    public void routesAreGroupedUnderTheirPinyinLetterAndAClickReportsTheRoute() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IndexableLayout layout = new IndexableLayout(activity);
        activity.setContentView(layout);
        // As OneRoadFragment sets it up.
        layout.setLayoutManager(new GridLayoutManager(activity, 2));
        CityAdapter adapter = new CityAdapter(activity);
        layout.setAdapter(adapter);
        layout.setStickyEnable(false);
        List<UserEntity> routes = Arrays.asList(route("上海"), route("北京"), route("8号线"), route("深圳"), route("白沙"));
        adapter.setItems(routes);
        layout.setCompareMode(0);
        // A two-slot array lets the lambda record the position and entity the listener receives.
        final Object[] clicked = new Object[2];
        adapter.setOnItemClickListener((v, originalPosition, currentPosition, entity) -> {
            clicked[0] = originalPosition;
            clicked[1] = entity;
        });
        // Idling lets the grouping and layout finish before the children are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The layout's first child is the RecyclerView that holds the rows.
        RecyclerView list = (RecyclerView) layout.getChildAt(0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView index = list.getChildAt(i).findViewById(R.id.tvIndex);
            TextView name = list.getChildAt(i).findViewById(R.id.tvName);
            // Header rows hold tvIndex and item rows hold tvName. Whichever one the row has
            // supplies its text.
            shown.add((index != null ? index : name).getText().toString());
        }
        // Group B holds 北京 and 白沙 in their input order. Group S holds 上海 and 深圳. '#' comes last,
        // with 8号线.
        assertEquals(Arrays.asList("B", "北京", "白沙", "S", "上海", "深圳", "#", "8号线"), shown);

        // Child 2 is 白沙, after the B header and 北京.
        View baisha = list.getChildAt(2);
        baisha.performClick();
        // The listener reports 4, 白沙's index in the list passed to setItems, not its displayed
        // position 2.
        assertEquals(4, clicked[0]);
        // assertSame requires the very entity from the input list to be passed back.
        assertSame(routes.get(4), clicked[1]);
    }
}
