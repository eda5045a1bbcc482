/*
 * Presenter for a screen that loads nothing. It builds no model, and its constructor and clear do
 * no work.
 */
package com.f385.boss.mvp.presenter;

import com.f385.boss.ui.base.BasePresenter;
import contract.EmptyContract;

/**
 * 此空白处理器，为了请求空白界面而设置，
 * 此界面不需要请求数据
 *
 */

public class EmptyPresenter extends BasePresenter<EmptyContract.EmptyView> implements EmptyContract.Presenter {

    public EmptyPresenter(EmptyContract.EmptyView psView) {}

    @Override
    public void clear() {}
}
