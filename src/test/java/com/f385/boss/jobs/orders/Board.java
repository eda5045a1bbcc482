package com.f385.boss.jobs.orders;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.boss.ui.activity.MainActivity2;
import com.f385.boss.R;
import com.f385.boss.testing.BackendRule;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Reads the order board's tabs as a user sees them, and pulls their lists. */
public final class Board {

    private Board() {
    }

    /** Logs the approved shop in and opens the home screen once its first tab shows the two untaken orders. */
    public static MainActivity2 openHome(BackendRule backend) throws Exception {
        backend.login("13800000001", "abc12345");
        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        awaitRows(tab(home, 0), 2);
        return home;
    }

    /** The view of the home screen's tab (0..3). */
    public static View tab(FragmentActivity home, int index) {
        // Depends on the fragment manager listing the four tab fragments in the order the tabs
        // appear.
        List<Fragment> tabs = home.getSupportFragmentManager().getFragments();
        return tabs.get(index).getView();
    }

    /** The rows' address texts shown on a tab. */
    public static List<String> rows(View tab) {
        RecyclerView list = tab.findViewById(R.id.mRecyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        // Binds every adapter item into a fresh holder, so rows beyond the screen are read too,
        // unlike row().
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    public static View row(View tab, int index) {
        // Only laid-out rows; null when index is past the last child.
        return ((RecyclerView) tab.findViewById(R.id.mRecyclerView)).getChildAt(index);
    }

    /**
     * Scrolls the tab's list to its top (dy > 0) or end, drags it on by dy and lets go, then waits out the
     * lists' 1.5 s delay.
     */
    public static void pull(View tab, float dy) {
        View layout = tab.findViewById(R.id.refresh);
        RecyclerView list = tab.findViewById(R.id.mRecyclerView);
        // The list must sit at the end the pull leaves from, or the refresh layout passes the drag
        // to the list.
        list.scrollToPosition(dy > 0 ? 0 : list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Starts 10 px inside the edge: at the top for a downward pull, at the bottom for an
        // upward one. Height 1000 with dy -300 goes from 990 to 690.
        float x = layout.getWidth() / 2f, y = dy > 0 ? 10 : layout.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A 20 px first step, then the full distance.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + Math.signum(dy) * 20, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
        // 1600 ms covers the 1.5 s delay with 100 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    /** Starts a refresh as a pull does and runs the main looper only until the refresh has emptied the list. */
    public static void refreshUntilEmptied(TwinklingRefreshLayout layout, RecyclerView list) {
        layout.startRefresh();
        // Runs one task at a time, so it stops before the reload's answer lands; if the refresh
        // never empties the list, the loop does not end.
        while (list.getAdapter().getItemCount() > 0) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /** The text of the latest toast, plain or with an icon. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // null when no toast has been shown.
        if (toast == null) return null;
        // A toast with a custom TextView is read from that view; a plain toast is read from its
        // text.
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    /** Waits out the lists' 1.5 s refresh delay, then until the tab shows n rows. */
    public static void awaitRows(View tab, int n) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // Counts the adapter's items, not the laid-out children.
        BackendRule.await(() -> rows(tab).size() == n);
    }

    /** Taps the view and lets the main looper run what the tap posted (ButterKnife's clicks are off until then). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
