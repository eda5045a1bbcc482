/*
 * Opens the messages screen after login and waits for its first rows, then checks their titles,
 * that loading more adds nothing, and that a refresh with no messages shows the empty view. Each
 * test gets a fresh screen from @Before. The tall h1000dp qualifier lets all rows lay out as
 * children, which is what Screens.column reads.
 */
package com.f385.boss.jobs.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.boss.ui.activity.NewsActivity;
import com.f385.boss.R;
import com.f385.boss.testing.BackendRule;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J23: the shop reads its messages, newest first; pulling up loads more, pulling down reloads them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class NewsJobTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    private NewsActivity news;
    private RecyclerView list;

    @Before
    public void openMessages() throws Exception {
        backend.login("13800000001", "abc12345");
        news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        list = news.findViewById(R.id.mRecyclerView);
        BackendRule.await(() -> list.getChildCount() > 0);
    }

    @Test
    public void messagesThenAllLoaded() {
        // The four titles must appear in this order, newest first.
        assertEquals(Arrays.asList("账户提醒", "充值优惠", "运费调整", "平台公告"), Screens.column(list, R.id.tvTitle));

        // An upward pull asks for the next page; with all four already shown it must toast that
        // everything is loaded and leave the count at 4.
        Screens.pull(news.findViewById(R.id.refresh), -400);
        BackendRule.await(() -> "全部数据已加载完毕".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, list.getChildCount());
    }

    @Test
    public void refreshWithNoMessagesShowsTheEmptyView() {
        // Messages are removed on the server before a downward pull reloads the list.
        backend.server.withdrawMessages();
        Screens.pull(news.findViewById(R.id.refresh), 400);
        // The empty state shows llTop, hides llTwo and leaves the adapter with no items.
        BackendRule.await(() -> news.findViewById(R.id.llTop).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, news.findViewById(R.id.llTwo).getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
