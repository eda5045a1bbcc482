/*
 * Exercises EditTextWithDel's clear icon. The icon appears as the right compound drawable only
 * once the focused field holds text. A tap on the icon empties the field, and a tap elsewhere
 * leaves the text alone. Taps are single ACTION_UP events passed straight to onTouchEvent.
 */
package com.app.boss.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditTextWithDelTest {

    /**
     * Builds only a release event at x, centred vertically, with down time and event time both set
     * to now. The field's reaction to this release alone is what the test checks.
     */
    private static void tapAt(EditTextWithDel field, float x) {
        long now = SystemClock.uptimeMillis();
        field.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, field.getHeight() / 2f, 0));
    }

    @Test
    public void clearButtonShowsWithTextAndEmptiesTheField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditTextWithDel field = new EditTextWithDel(activity);
        // Attaching the field full width to an activity gets it measured, so its right edge, where
        // the icon sits, has a real x.
        activity.setContentView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        field.requestFocus();
        // Index 2 of getCompoundDrawables is the right-hand drawable. The empty field shows none
        // there.
        assertNull(field.getCompoundDrawables()[2]);

        field.setText("13800000000");
        // Idling lets the handling of the text change run before the icon is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(field.getCompoundDrawables()[2]);

        // x = 5 is at the far left, away from the icon, so the text must stay.
        tapAt(field, 5);
        assertEquals("13800000000", field.getText().toString());

        // Two pixels inside the right edge falls on the icon, which clears the text and removes
        // the icon again.
        tapAt(field, field.getWidth() - 2);
        assertEquals("", field.getText().toString());
        assertNull(field.getCompoundDrawables()[2]);
    }
}
