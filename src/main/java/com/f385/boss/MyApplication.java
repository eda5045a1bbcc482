/*
 * Application subclass that stores itself in a static field so other code can reach the
 * application context. It installs MultiDex before onCreate. On creation it initializes push,
 * crash capture, services and the database in that order, then stores the installed version code
 * in preferences.
 */
package com.f385.boss;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.belnerel.db.DbManager;
import com.f385.boss.utils.CrashInitializer;
import com.f385.boss.utils.ServiceInitializer;
import com.f385.boss.utils.SpUtils;

/**
 * 获取Context 实现方法
 */

public class MyApplication extends Application {

    private static MyApplication instance;

    /**
     * 获取全局上下文
     */
    public static Context getAppContext() {
        // Returns null until onCreate has assigned instance, so a call made before the app is
        // created gets no context.
        if (instance == null) {
            return null;
        }
        return instance.getApplicationContext();

    }

    /*
     * 保存应用的版本code
     */
    private void saveVersionCode() {
        PackageManager packageManager = this.getPackageManager();
        // If the package lookup throws, versionCode stays 0 and that 0 is what gets saved.
        int versionCode = 0;
        try {
            versionCode = packageManager.getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SpUtils.putInt("versionCode",versionCode);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so that classes in secondary dex
        // files can load during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the initializers run, so getAppContext already returns a context to any
        // of them that call it.
        instance = this;

        //初始化极光推送
        JPushInterface.init(this);

        //初始化错误日志捕获机制
        CrashInitializer.init(this);

        // 初始化服务
        ServiceInitializer.init(this);

        //通DBManager初始化数据库
        DbManager.init(this);

        // 保存应用的版本编码
        saveVersionCode();
    }
}
