/*
 * Stand-in for the JPush Android SDK (cn.jpush.android.api.JPushInterface), which is not served by any
 * registry. A push service is not rebuilt here: this keeps the SDK's local state (started or stopped, the
 * alias set for this device) in the app's own preferences and answers the alias callback as the SDK does
 * once the alias is stored. Only the members the app calls.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

public class JPushInterface {

    private static final String PREFS = "jpush_standin";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", true);
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    /** Old-style call: stores the alias and reports code 0 (success) to the callback. */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        prefs(context).edit().putString("alias", alias).apply();
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }

    /** New-style call with a sequence number: stores the alias. */
    public static void setAlias(Context context, int sequence, String alias) {
        // Nothing is reported back here, while the SDK passes the result to the app's
        // JPushMessageReceiver.
        prefs(context).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
    }
}
