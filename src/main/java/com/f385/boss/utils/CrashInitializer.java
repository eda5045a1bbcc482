package com.f385.boss.utils;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.NotificationCompat;

import com.f385.boss.R;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;

/**
 * Static helpers that create notification channels, check whether posting is allowed, and post
 * notifications.
 */
public class CrashInitializer {
    /**
     * 新消息
     */
    public static final String CHANNEL_CHAT = "chat";
    /**
     * 聊天群消息
     */
    public static final String CHANNEL_CHAT_GROUP = "chat_group";


    /**
     * 其他未分类的推送
     */
    public static final String CHANNEL_OTHER = "other";
    /**
     * Pre-incremented by the auto-id helpers, so the first auto id is 1. Helpers with a fixed id
     * use 0, which keeps the two from colliding until the int wraps.
     */
    public static int lastNotificationId = 0;

    /**
     * 初始化错误日志捕获：未捕获的异常写入应用的 crash.log 后交给原来的处理器；并创建通知通道
     */
    public static void init(Context context) {
        final Context app = context.getApplicationContext();
        // The helpers below post to these channels, so they must exist first.
        createDefaultChannels(app);
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                try {
                    StringWriter trace = new StringWriter();
                    e.printStackTrace(new PrintWriter(trace));
                    FileUtils.writeTextMode(FileUtils.getStorageFile(app, "crash.log").getPath(),
                            new Date() + " [" + thread.getName() + "]\n" + trace + "\n", true);
                } finally {
                    if (previous != null) {
                        previous.uncaughtException(thread, e);
                    }
                }
            }
        });
    }

    /**
     * 创建通道
     *
     * @param context         上下文
     * @param id              通道id
     * @param channelName     通道名称
     * @param importanceLevel 通道级别
     */
    @TargetApi(Build.VERSION_CODES.O)
    private static void createChannel(Context context, String id, String channelName, int importanceLevel) {
        // Apart from name and description, these settings take effect only when the channel id is
        // first created. Calling again with the same id does not change them.
        NotificationChannel channel = new NotificationChannel(id, channelName, importanceLevel);

        //是否在桌面icon右上角展示小红点
        channel.setShowBadge(false);
        //指定闪光是否打开
        channel.enableLights(false);
        //指定是否应振动
        channel.enableVibration(false);
        //指定振动模式
        channel.setVibrationPattern(new long[]{0});
        //通道消息提示音
        channel.setSound(null, null);
        //指定在设备锁定时是否显示通道的通知(Notification)
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        //指定闪关灯的灯光颜色
        channel.setLightColor(Color.BLUE);
        //设置是否应该绕过“请勿打扰”模式
        channel.setBypassDnd(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }

    /**
     * 创建通道组
     *
     * @param context 上下文
     * @param id      通道组id
     * @param name    通道组名称
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createChannelGroup(Context context, String id, String name) {
        NotificationChannelGroup channelGroup = new NotificationChannelGroup(id, name);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannelGroup(channelGroup);
    }

    public static final String DEFAULT_TEXT = "您有一条新的消息";
    public static final String CHECK_OP_NO_THROW_METHOD = "checkOpNoThrow";
    public static final String OP_POST_NOTIFICATION_FIELD = "OP_POST_NOTIFICATION";

    /**
     * 检查是否有通知权限
     *
     * @param context 上下文
     * @return true=开启，false=关闭
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean isNotificationEnabled(Context context) {
        // From API 24 (N), the public check is used. Below that, the hidden AppOpsManager method
        // and field are reached by reflection.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } else {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getPackageName();
            int uid = appInfo.uid;

            Class appOpsClass;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW_METHOD, int.class, int.class, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION_FIELD);
                // The field is static, so the object passed to get() is ignored.
                int value = (int) opPostNotificationValue.get(Integer.class);
                // Only MODE_ALLOWED counts as enabled. Any other mode, or any reflection failure
                // below, reports false.
                return ((int) checkOpNoThrowMethod.invoke(appOpsManager, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * 检查渠道是否开启及是否有通知权限，未开启时跳转到通知设置
     *
     * @param context 上下文
     * @param manager 通知管理器
     * @param channel 目标渠道
     * @return true=已开启，false=未开启
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static Boolean checkChannelEnabled(Context context, NotificationManager manager, String channel) {
        // This opens the settings screen as a side effect whenever it returns false.
        if (isNotificationEnabled(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = manager.getNotificationChannel(channel);
                // A channel id is kept only when this one channel is blocked. If notifications are
                // off for the whole app, the id is set to null so the app-level page opens
                // instead. A channel never created is not blocked.
                if (notificationChannel != null && notificationChannel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    channel = notificationChannel.getId();
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } else {
            channel = null;
        }

        openNotificationSettings(context, channel);
        return false;
    }

    /**
     * 初始化默认通道
     *
     * @param context 上下文
     */
    public static void createDefaultChannels(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context, CHANNEL_CHAT, "新消息通知", NotificationManager.IMPORTANCE_HIGH);
            createChannel(context, CHANNEL_OTHER, "其他通知", NotificationManager.IMPORTANCE_HIGH);
        }
    }

    /**
     * 推送通知栏消息
     *
     * @param context          上下文
     * @param largeIcon        自定义图缺省ID
     * @param smallIcon        状态栏通知小图标
     * @param title            标题，下拉后的大标题
     * @param text             文本，下拉后的大内容
     * @param subText          补充说明
     * @param number           右下角显示
     * @param tiker            状态栏提示文本
     * @param remoteViews      自定义视图
     * @param notificationId   通知ID
     * @param channelId        通道ID
     * @param pendingIntent    点击后的跳转意图
     */
    public static void postNotification(Context context, int largeIcon, int smallIcon, String title, String text, String subText
            , int number, String tiker, RemoteViews remoteViews, int notificationId, String channelId, PendingIntent pendingIntent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int sdk = Build.VERSION.SDK_INT;

        // When posting is blocked, the settings screen has already been opened and nothing is
        // posted.
        if (!checkChannelEnabled(context, notificationManager, channelId)) {
            return;
        }
        NotificationCompat.Builder builder;

        // API 26 is Android O. The constructor that takes a channel id is used from there up.
        if (sdk >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, channelId);
        } else {
            builder = new NotificationCompat.Builder(context);
        }

        // A value of 0 for either icon means the launcher icon.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), largeIcon == 0 ? R.drawable.ic_launcher : largeIcon);
        builder
                .setLargeIcon(bitmap)//设置通知内容左边的图标
                .setSmallIcon(smallIcon == 0 ? R.drawable.ic_launcher : smallIcon)//设置 Small Icon，就是显示在通知栏上还有通知来时顶部弹出的小图标
                .setContentTitle(TextUtils.isEmpty(title) ? null : title)//下拉后的大标题
                .setContentText(TextUtils.isEmpty(text) ? null : text)//下拉后的大内容
                .setSubText(TextUtils.isEmpty(subText) ? null : subText)//补充说明
                .setNumber(number)//右下角显示
                .setTicker(TextUtils.isEmpty(tiker) ? DEFAULT_TEXT : tiker)//状态栏提示文本
                .setContent(remoteViews)//自定义 remoteViews
                .setWhen(System.currentTimeMillis())//设定通知的时间

                .setShowWhen(true)//是否显示通知的时间
                .setAutoCancel(true)//自动取消
                .setDefaults(8)
                .setVibrate(new long[]{0})

                .setSound(null)
                .setContentIntent(pendingIntent)
                .setVisibility(Notification.VISIBILITY_PUBLIC)//设定通知的可见性
                .setFullScreenIntent(pendingIntent, true);
        Notification notification = builder.build();
        // Posting again with the same id replaces the earlier notification rather than adding one.
        notificationManager.notify(notificationId, notification);
    }

    /**
     * 发送默认的聊天通知到指定的渠道
     *
     * @param context        上下文
     * @param title          标题
     * @param notificationId 通知id
     * @param tiker          通知栏的显示文字
     * @param pendingIntent  拉动后的跳转页
     */
    public static void showChatNotification(Context context, String title, String tiker, int notificationId, PendingIntent pendingIntent) {
        showNotification(context, title, tiker, null, notificationId, CHANNEL_CHAT, pendingIntent);
    }

    /**
     * 使用默认图标发送通知，tiker 作为补充说明显示
     */
    public static void showNotification(Context context, String title, String tiker, RemoteViews remoteViews, int notificationId, String channelId, PendingIntent pendingIntent) {
        // The tiker text goes to the sub-text slot. The ticker slot gets null, so DEFAULT_TEXT is
        // used there, and the number is 0.
        postNotification(context, 0, 0, title, null, tiker, 0, null, remoteViews, notificationId, channelId, pendingIntent);
    }

    /**
     * 发送自定义的聊天通知到指定的渠道
     *
     * @param context        上下文
     * @param title          标题
     * @param tiker          通知栏的显示文字
     * @param remoteViews    再布局
     * @param pendingIntent  跳转意图
     */
    public static void showChatNotificationWithViews(Context context, String title, String tiker, RemoteViews remoteViews, PendingIntent pendingIntent) {
        // Fixed id 0, so each call replaces the previous id-0 notification.
        showNotification(context, title, tiker, remoteViews, 0, CHANNEL_CHAT, pendingIntent);
    }

    /**
     * 发送自定义的聊天通知到指定的渠道
     *
     * @param context        上下文
     * @param title          标题
     * @param tiker          通知栏的显示文字
     * @param remoteViews    再布局
     * @param pendingIntent  跳转意图
     */
    public static void showNotificationInChannelWithViews(Context context, String title, String tiker, RemoteViews remoteViews, String channelId, PendingIntent pendingIntent) {
        showNotification(context, title, tiker, remoteViews, 0, channelId, pendingIntent);
    }

    /**
     * 发送默认的消息通知到指定的渠道
     *
     * @param context        上下文
     * @param title          标题
     * @param tiker          通知栏的显示文字
     * @param pendingIntent  跳转意图
     */
    public static void showNotificationInChannel(Context context, String title, String tiker, String channelId, PendingIntent pendingIntent) {
        showNotification(context, title, tiker, null, 0, channelId, pendingIntent);
    }

    /**
     * 发送自动编号的默认聊天通知到指定的渠道
     *
     * @param context        上下文
     * @param title          标题
     * @param tiker          通知栏的显示文字
     * @param pendingIntent  跳转意图
     */
    public static void showAutoIdChatNotification(Context context, String title, String tiker, PendingIntent pendingIntent) {
        // Each call gets a new id, so earlier notifications stay visible.
        showNotification(context, title, tiker, null, ++lastNotificationId, CHANNEL_CHAT, pendingIntent);
    }

    /**
     * 发送自动编号的默认聊天通知到指定的渠道
     *
     * @param context        上下文
     * @param title          标题
     * @param tiker          通知栏的显示文字
     * @param pendingIntent  跳转意图
     */
    public static void showAutoIdChatNotificationWithViews(Context context, String title, String tiker, RemoteViews remoteViews, PendingIntent pendingIntent) {
        showNotification(context, title, tiker, remoteViews, ++lastNotificationId, CHANNEL_CHAT, pendingIntent);
    }

    /**
     * 发送自动编号的默认聊天通知到指定的渠道
     *
     * @param context        上下文
     * @param title          标题
     * @param tiker          通知栏的显示文字
     * @param pendingIntent  跳转意图
     */
    public static void showAutoIdNotificationInChannel(Context context, String title, String tiker, String channelId, PendingIntent pendingIntent) {
        showNotification(context, title, tiker, null, ++lastNotificationId, channelId, pendingIntent);
    }

    /**
     * 发送自动编号的默认聊天通知到指定的渠道
     *
     * @param context        上下文
     * @param title          标题
     * @param tiker          通知栏的显示文字
     * @param pendingIntent  跳转意图
     */
    public static void showAutoIdNotificationInChannelWithViews(Context context, String title, String tiker, String channelId, RemoteViews remoteViews, PendingIntent pendingIntent) {
        showNotification(context, title, tiker, remoteViews, ++lastNotificationId, channelId, pendingIntent);
    }


    /**
     * 跳转到通知设置
     * 默认为应用的设置 可传准确的某一个channelId跳转到具体的通道
     *
     * @param context   上下文
     * @param channelId 通道
     */
    public static void openNotificationSettings(Context context, String channelId) {
        Intent intent = new Intent();
        int sdk = Build.VERSION.SDK_INT;

        if (sdk >= Build.VERSION_CODES.O) {
            if (TextUtils.isEmpty(channelId)) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            } else {
                intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
            }
        } else if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            // For API 21 to 25 the action string and the "app_package" and "app_uid" extras are
            // given literally, with no platform constant.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else if (sdk == Build.VERSION_CODES.KITKAT) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else {
            intent.setAction(Settings.ACTION_SETTINGS);
        }

        // An application, service or receiver context can start an activity only in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
