/*
 * Handles JPush broadcasts. Each broadcast first starts the push service, and then its action
 * picks a branch; only a custom message is acted on. For such a message, handleMessage shows a
 * notification that opens MainActivity with the push extras, then reads the JSON extra's "from"
 * key to post an EventBus event. handleMessage reads the context that onReceive stores in a field,
 * so that field must be set before the call.
 */
package com.f385.boss.ui.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import event.FinishEvent;
import event.MainTabEvent;

import cn.jpush.android.service.PushService;

import com.app.boss.ui.activity.MainActivity;
import com.f385.boss.utils.CrashInitializer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String logTag = "小白";
    /**
     * Reassigned on every onReceive before handleMessage can use it.
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        Intent pushService = new Intent(context, PushService.class);
        // Runs for every broadcast, whatever its action.
        context.startService(pushService);//开启极光推送服务
        try {
            // This may be null; handleMessage would then throw, and the catch below logs the
            // exception instead of letting it escape the receiver.
            Bundle bundle = intent.getExtras();

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                //自定义消息处理
                handleMessage(bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(logTag, "抛出异常：" + e.getMessage());
        }
    }

    private void handleMessage(Bundle bundle) {

        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String title = bundle.getString("cn.jpush.android.TITLE");
        // getInt gives 0 when the key is absent, so all such messages share request code 0.
        int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");

// 放置 PendingIntent Flag
        int pendingFlag = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);

// 创建 PendingIntent 指定要跳转的Activity
        Intent openIntent = new Intent(context, MainActivity.class);
        // Copies every push extra to the activity, so it gets the same message, title and JSON
        // extra.
        openIntent.putExtras(bundle);
        openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The notification id is the request code, so each notification keeps its own message's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, openIntent, pendingFlag);

        // Shown before the JSON is parsed, so a bad extra still leaves the notification up.
        CrashInitializer.showChatNotification(this.context, title, message, notificationId, pendingIntent);
        try {
            JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
            // A missing key throws a JSONException, which is caught below. "shopCd" and unlisted
            // values post nothing.
            String toWho = json.getString("from");
            switch (toWho) {
                case "shopCd":
                    break;
                case "taking":
                    EventBus.getDefault().post(new MainTabEvent("taking"));
                    break;
                case "finish":
                    EventBus.getDefault().post(new FinishEvent("finish"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
