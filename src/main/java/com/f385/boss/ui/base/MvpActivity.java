package com.f385.boss.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 带Presenter的Activity基类: creates the presenter, binds the views of the layout that the screen sets,
 * keeps the screen in the AppManager and lets the presenter go when the screen is destroyed.
 */
public abstract class MvpActivity<P extends BasePresenter> extends AppCompatActivity {

    protected P presenter;
    protected Context context;
    protected AppManager appManager;
    private Unbinder unbinder;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        appManager = AppManager.getAppManager();
        appManager.addActivity(this);
        presenter = createPresenter();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appManager.removeActivity(this);
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
