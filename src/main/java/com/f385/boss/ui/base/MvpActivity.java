package com.f385.boss.ui.base;

import android.os.Bundle;

/**
 * 带Presenter的Activity基类: the screen base of MvpFActivity, which also creates the presenter and lets it
 * go when the screen is destroyed.
 */
public abstract class MvpActivity<P extends BasePresenter> extends MvpFActivity {

    protected P presenter;
    protected AppManager appManager;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = AppManager.getAppManager();
        // Nothing here calls attachView, so the view must be attached by the subclass. Runs after
        // super.onCreate, so the screen is already in AppManager.
        presenter = createPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // createPresenter may return null for screens without requests.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
