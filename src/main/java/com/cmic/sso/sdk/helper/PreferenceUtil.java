package com.cmic.sso.sdk.helper;

import android.content.Context;

import com.f385.boss.MyApplication;

/**
 * The SDK's values kept in the app's private preferences (file "ssoconfigs"), e.g. "logCloseTime".
 */
public class PreferenceUtil {

    static final String PREFS_NAME = "ssoconfigs";

    public static long getLong(String key, long def) {
        // Returns def when the key is absent. A value stored there under another type makes
        // getLong throw.
        return MyApplication.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getLong(key, def);
    }
}
