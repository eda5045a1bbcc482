/*
 * Checks that CodeCountDownTimer, started on a TextView, shows the remaining seconds in place of
 * the label and disables the view while counting, then restores the label and re-enables it. The
 * main looper is advanced by hand, so simulated time passes without real waiting.
 */
package com.app.boss.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CodeCountDownTimerTest {

    @Test
    public void codeButtonCountsDownLockedThenComesBack() {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        button.setText("获取验证码");

        // The timer runs 60000 ms in 1000 ms ticks. The first tick runs as soon as the looper
        // idles and shows the full 60s.
        new CodeCountDownTimer(button, 60000, 1000).start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("60s", button.getText().toString());
        assertFalse(button.isEnabled());

        // After 10 more seconds, 60000 - 10000 ms remain, which shows as 50s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("50s", button.getText().toString());
        assertFalse(button.isEnabled());

        // 51 more seconds makes 61 in all, which is past the 60-second end, so the finish has
        // already put the label back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }
}
