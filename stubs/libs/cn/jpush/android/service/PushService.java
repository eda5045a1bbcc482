/*
 * Stand-in for the JPush Android SDK's push service: the app starts it on every push broadcast; with no push
 * server to hold a connection to, it only runs until it is stopped.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
