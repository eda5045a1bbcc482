package com.f385.boss.testing;

import android.app.Activity;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

/** Reads and taps a screen's views by id, for the job tests of every part. */
public final class Views {

    private Views() {
    }

    /**
     * Taps the views one after another, as a hand does: ButterKnife's debouncing lets one tap through until the main
     * looper has run again, and its flag is static, so the looper runs after each tap, before the next test too.
     */
    public static void click(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
            ShadowLooper.idleMainLooper();
        }
    }

    public static String text(Activity activity, int id) {
        // An id missing from the screen fails with NullPointerException; a view that is no
        // TextView fails with ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
