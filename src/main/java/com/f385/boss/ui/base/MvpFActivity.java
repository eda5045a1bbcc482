/*
 * Keeps each screen in AppManager's stack from onCreate to onDestroy, and on destroy releases the
 * ButterKnife binding made when a layout is set by resource id.
 */
package com.f385.boss.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 无Presenter的Activity基类: binds the views of the layout that the screen sets and keeps the screen in
 * the AppManager.
 */
public class MvpFActivity extends AppCompatActivity {

    protected Context context;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binds right after the layout is inflated. A layout set through another setContentView
        // overload leaves unbinder null, and onDestroy then skips unbind.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
