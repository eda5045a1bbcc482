/*
 * Builds each fragment's view in a fixed order: presenter, inflated layout, ButterKnife binding,
 * then initView and initData, so both hooks can use the bound fields and the presenter.
 * onDestroyView releases the presenter and the binding together.
 */
package com.f385.boss.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 带Presenter的Fragment基类: inflates the fragment's layout, binds its views, then lets the fragment set
 * them up and load its data; the presenter goes when the fragment is destroyed.
 */
public abstract class MvpFragment<P extends BasePresenter> extends Fragment {

    protected P presenter;
    protected Context context;
    protected Activity activity;
    private Unbinder unbinder;

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        context = activity;
        presenter = createPresenter();
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
