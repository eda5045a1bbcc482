/*
 * Covers three SdkUtils helpers. The first generates 32-hex-character ids. The second decides
 * whether log closing is active from a LoginPolicy plus a close time stored in PreferenceUtil's
 * preferences. The third launches LoginAuthActivity with a trace id extra, under which
 * TraceReporter keeps the passed params.
 */
package com.cmic.sso.sdk.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.cmic.sso.sdk.SdkParams;
import com.cmic.sso.sdk.policy.LoginPolicy;
import com.f385.boss.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class SdkUtilsTest {

    @Test
    public void traceIdsAreDistinct32HexChars() {
        // Each id must be exactly 32 lower-case hex digits, and two trace ids generated in a row
        // must differ.
        String id = SdkUtils.generateTraceId();
        assertTrue(id.matches("[0-9a-f]{32}"));
        assertTrue(SdkUtils.generateShortId().matches("[0-9a-f]{32}"));
        assertNotEquals(id, SdkUtils.generateTraceId());
    }

    @Test
    public void logCloseIsActiveOnlyWhileSwitchedOnAndWithinItsHours() {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // Stores a close time one hour back, under the key the helper reads.
        app.getSharedPreferences(PreferenceUtil.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putLong("logCloseTime", now - 60 * 60 * 1000L).commit();
        // With the time one hour back, policy (2, 1) is active, and a zero in either argument
        // turns it off. Moving the time three hours back turns (2, 1) off as well.
        assertTrue(SdkUtils.isLogCloseActive(new LoginPolicy(2, 1)));
        assertFalse(SdkUtils.isLogCloseActive(new LoginPolicy(0, 1)));
        assertFalse(SdkUtils.isLogCloseActive(new LoginPolicy(2, 0)));
        app.getSharedPreferences(PreferenceUtil.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putLong("logCloseTime", now - 3 * 60 * 60 * 1000L).commit();
        assertFalse(SdkUtils.isLogCloseActive(new LoginPolicy(2, 1)));
        // A null policy counts as inactive rather than throwing.
        assertFalse(SdkUtils.isLogCloseActive(null));
    }

    @Test
    public void launchLoginAuthStartsTheAuthScreenWithTheCachedParams() {
        Application app = RuntimeEnvironment.getApplication();
        SdkParams params = new SdkParams();
        String traceId = SdkUtils.generateTraceId();
        // The trace id serves both as the intent extra and as the key under which the params are
        // cached.
        params.putString("traceId", traceId);

        SdkUtils.launchLoginAuth(app, params);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.cmic.sso.sdk.activity.LoginAuthActivity", started.getComponent().getClassName());
        assertEquals(traceId, started.getStringExtra("traceId"));
        // The launch comes from an Application context, and Android requires
        // FLAG_ACTIVITY_NEW_TASK for that.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // assertSame requires the very object passed in, not an equal copy, to be found under the
        // extra's id.
        assertSame(params, TraceReporter.getParams(started.getStringExtra("traceId")));
    }
}
