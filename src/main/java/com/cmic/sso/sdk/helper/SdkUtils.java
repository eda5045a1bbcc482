/*
 * Static helpers for a login SDK. They build random ids from UUIDs with the hyphens stripped, and
 * check whether a policy-driven log shutdown window is still open. They also start the login
 * activity in a new task after caching the request parameters under their trace id.
 */
package com.cmic.sso.sdk.helper;

import android.content.Context;
import android.content.Intent;

import com.cmic.sso.sdk.SdkParams;
import com.cmic.sso.sdk.policy.LoginPolicy;

import java.util.UUID;

public class SdkUtils {

    /**
     * Returns the 32 hex characters of a random UUID. replaceAll reads "-" as a regex, and that
     * regex matches only the literal hyphen.
     */
    public static String generateTraceId() {
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    private static void startLoginAuthActivity(Context context, SdkParams sdkParams) {
        Intent intent = new Intent();
        intent.putExtra("traceId", sdkParams.getString("traceId"));
        // The parameters are cached under the same trace id that is put in the intent, so the two
        // can be matched up by that key.
        TraceReporter.cacheParams(sdkParams.getString("traceId"), sdkParams);
        intent.setClassName(context, "com.cmic.sso.sdk.activity.LoginAuthActivity");
        // NEW_TASK is required when startActivity is called from a Context that is not an
        // Activity, such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // 日志关闭开关开启，且当前仍在关闭时长（小时）之内
    public static boolean isLogCloseActive(LoginPolicy loginPolicy) {
        if (loginPolicy == null) {
            return false;
        }
        // All three conditions must hold: nonzero hours, nonzero state, and the current time not
        // past the stored logCloseTime plus the hours in milliseconds. For example, 2 hours adds
        // 7,200,000 ms. A missing logCloseTime defaults to 0, so the window is then measured from
        // the epoch.
        return loginPolicy.getLogCloseHours() != 0
                && loginPolicy.getLogCloseState() != 0
                && System.currentTimeMillis() <= PreferenceUtil.getLong("logCloseTime", 0L) + loginPolicy.getLogCloseHours() * 60 * 60 * 1000;
    }

    /**
     * Gives the same 32-character form as generateTraceId, but takes its UUID from generateUuid
     * and strips hyphens with a literal replace instead of a regex.
     */
    public static String generateShortId() {
        return generateUuid().replace("-", "");
    }

    public static void launchLoginAuth(Context context, SdkParams sdkParams) {
        startLoginAuthActivity(context, sdkParams);
    }

    private static String generateUuid() {
        return UUID.randomUUID().toString();
    }
}
