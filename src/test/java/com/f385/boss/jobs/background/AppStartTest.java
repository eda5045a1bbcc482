/*
 * Checks what the application sets up at start under Robolectric: two notification channels, a
 * sound pool whose first sound is the new-order sound, and a crash handler. CrashInitializer.init
 * puts its handler in front of the default one, so an uncaught exception is written to a crash log
 * with its thread name and then passed to the handler that was in place before.
 */
package com.f385.boss.jobs.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.f385.boss.R;
import com.f385.boss.utils.CrashInitializer;
import com.f385.boss.utils.FileUtils;
import com.f385.boss.utils.ServiceInitializer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** B1, B3, B4: what the application sets up when it starts. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startCreatesTheChannelsAndLoadsTheNewOrderSound() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel(CrashInitializer.CHANNEL_CHAT));
        assertNotNull(manager.getNotificationChannel(CrashInitializer.CHANNEL_OTHER));
        // the pool's first sound is the one loaded at start
        ServiceInitializer.playSound(1);
        assertTrue(shadowOf(ServiceInitializer.soundPool).wasResourcePlayed(R.raw.neworder));
    }

    @Test
    public void uncaughtExceptionIsLoggedThenHandedOn() throws Exception {
        // Restored in finally so the recording handler does not leak into other tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handed = new ArrayList<>();
        // Installed before init, so init wraps this recorder and the hand-on can be checked.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handed.add(e));
        try {
            CrashInitializer.init(app);
            IllegalStateException crash = new IllegalStateException("order list broke");
            Thread worker = new Thread(() -> {
                throw crash;
            }, "worker");
            worker.start();
            // Joining ensures the handler has run before anything is checked.
            worker.join();
            // Exactly one call shows the exception reached the earlier handler once.
            assertEquals(1, handed.size());
            assertEquals(crash, handed.get(0));
            File log = FileUtils.getStorageFile(app, "crash.log");
            String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
            // The log must name the thread in brackets and the exception with its message.
            assertTrue(text, text.contains("[worker]") && text.contains("IllegalStateException: order list broke"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
