/*
 * Stand-in for AppUpdate's DownloadManager (com.azhon.appupdate.manager), which no registry serves. When
 * the version offered is newer than the installed one it asks in a dialog whether to upgrade (telling the
 * button listener which button was pressed), then downloads the file at the given URL over HTTP on a
 * background thread into the download path (the app's external cache by default), reporting start,
 * progress, the file or the error to the download listener on the main thread and, when asked, in a
 * notification. Otherwise it may say that the app is up to date. It installs nothing. Only the members the
 * app calls.
 */
package com.azhon.appupdate.manager;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {

    private static final String TAG = "AppUpdate";
    private static final String CHANNEL = "appUpdate";
    private static final int NOTIFY_ID = 1011;

    private static DownloadManager manager;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private String apkName = "";
    private String apkUrl = "";
    private int smallIcon = android.R.drawable.stat_sys_download;
    private boolean showNewerToast;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private String downloadPath;
    private int apkVersionCode = Integer.MIN_VALUE;
    private String apkVersionName = "";
    private String authorities;
    private String apkSize = "";
    private String apkDescription = "";
    private boolean downloading;

    private DownloadManager() {
    }

    /** The one manager, now showing its dialog and toasts over context. */
    public static DownloadManager getInstance(Context context) {
        if (manager == null) manager = new DownloadManager();
        manager.context = context;
        return manager;
    }

    /** The manager made by getInstance(Context), or null before that. */
    public static DownloadManager getInstance() {
        return manager;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    /** Whether a toast says that the app is up to date when the version offered is not newer. */
    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    /** Kept only: the file provider authority serves installing, which this stand-in does not do. */
    public DownloadManager setAuthorities(String authorities) {
        this.authorities = authorities;
        return this;
    }

    public DownloadManager setApkSize(String apkSize) {
        this.apkSize = apkSize;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public void download() {
        if (apkVersionCode > installedVersionCode()) {
            showDialog();
        } else if (showNewerToast) {
            Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    private int installedVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void showDialog() {
        final boolean forced = configuration.isForcedUpgrade();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + apkVersionName)
                .setMessage("新版本大小：" + apkSize + "\n\n" + apkDescription)
                .setCancelable(!forced)
                .setPositiveButton("升级", (dialog, which) -> {
                    buttonClicked(OnButtonClickListener.UPDATE);
                    startDownload();
                });
        if (!forced) {
            builder.setNegativeButton("取消", (dialog, which) -> buttonClicked(OnButtonClickListener.CANCEL));
        }
        AlertDialog dialog = builder.show();
        int color = configuration.getDialogButtonTextColor();
        if (color != -1) {
            for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
                Button button = dialog.getButton(which);
                if (button != null) button.setTextColor(color);
            }
        }
    }

    private void buttonClicked(int id) {
        OnButtonClickListener listener = configuration.getOnButtonClickListener();
        if (listener != null) listener.onButtonClick(id);
    }

    private void startDownload() {
        if (downloading) return;
        downloading = true;
        File dir = downloadPath != null ? new File(downloadPath)
                : context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        final File apk = new File(dir, apkName);
        final String url = apkUrl;
        final OnDownloadListener listener = configuration.getOnDownloadListener();
        if (configuration.isShowBgdToast()) {
            Toast.makeText(context, "正在后台下载新版本…", Toast.LENGTH_SHORT).show();
        }
        log("download " + url + " to " + apk);
        if (listener != null) listener.start();
        notifyProgress("正在下载新版本", 0, 0, true);
        // The download runs on a bare thread rather than in a service, unlike the library, which
        // hands it to a service of its own. Here it lasts only as long as the app's process does.
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                dir.mkdirs();
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + code + " for " + url);
                final int max = connection.getContentLength();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    int progress = 0;
                    long reported = -1;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        progress += n;
                        // Reported once per percent (every chunk when the size is unknown).
                        long step = max > 0 ? progress * 100L / max : progress;
                        if (step != reported) {
                            reported = step;
                            final int done = progress;
                            mainHandler.post(() -> {
                                if (listener != null) listener.downloading(done, max);
                                notifyProgress("正在下载新版本", max, done, max <= 0);
                            });
                        }
                    }
                }
                mainHandler.post(() -> {
                    downloading = false;
                    log("downloaded " + apk);
                    notifyProgress("新版本下载完成", 0, 0, false);
                    if (listener != null) listener.done(apk);
                });
            } catch (final Exception e) {
                mainHandler.post(() -> {
                    downloading = false;
                    log("download failed: " + e);
                    notifyProgress("新版本下载失败", 0, 0, false);
                    if (listener != null) listener.error(e);
                });
            } finally {
                if (connection != null) connection.disconnect();
            }
        }).start();
    }

    private void notifyProgress(String title, int max, int progress, boolean indeterminate) {
        if (!configuration.isShowNotification()) return;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "应用更新", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(smallIcon).setContentTitle(title).setOnlyAlertOnce(true);
        if (max > 0 || indeterminate) builder.setProgress(max, progress, indeterminate);
        nm.notify(NOTIFY_ID, builder.build());
    }

    private void log(String message) {
        if (configuration.isEnableLog()) Log.d(TAG, message);
    }
}
