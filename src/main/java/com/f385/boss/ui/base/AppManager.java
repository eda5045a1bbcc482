package com.f385.boss.ui.base;

import android.app.Activity;

import java.util.Stack;

/**
 * 应用中Activity的栈管理: every screen built on the Mvp bases is kept here from its creation to its
 * destruction, so that one screen, every screen or the whole app can be closed at once.
 */
public class AppManager {

    /**
     * Screens are pushed in creation order, so lastElement() is always the newest one still held.
     * The stack is static and lives as long as the process.
     */
    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束当前Activity (the last one created)
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            // Only asks the newest screen to finish. It leaves the stack later, in its own
            // onDestroy.
            activityStack.lastElement().finish();
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // Loops over a copy, so screens removing themselves while the loop runs cannot break the
        // iteration.
        for (Activity activity : activityStack.toArray(new Activity[0])) {
            activity.finish();
        }
    }

    /**
     * 退出应用: closes every screen; a screen started just before stays and becomes the app's only one.
     */
    public void exitApp() {
        finishAllActivity();
    }
}
