package com.f385.boss.jobs.mine;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

/** What the tests of these jobs do on a screen: pull a refresh layout, read a list's rows. */
final class Screens {

    /** Pulls the layout down (dy > 0: refresh) or up (dy < 0: load more) with a finger, then waits out its 1 s delay. */
    static void pull(View layout, int dy) {
        // The drag starts at the layout's centre; the events go to the layout, not to the list
        // inside.
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four equal steps, e.g. dy = -400 moves to -100, -200, -300, then -400 from the start.
        for (int i = 1; i <= 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + dy * i / 4f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Advances the main looper's clock by 1 s, so the layout's delayed callbacks run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The text of the view with this id in each row of the list. */
    static List<String> column(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        // Reads laid-out children only; an empty list yields an empty result.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private Screens() {
    }
}
