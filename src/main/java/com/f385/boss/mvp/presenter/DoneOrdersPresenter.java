/*
 * Runs done-orders requests through a DoneOrdersModel and reports their life cycle to a
 * DoneOrdersContract.IView as start, reply, error and finish. Unlike the loading-style presenters,
 * the view is told which url is starting, and each reply produces a single onResponse call with no
 * follow-up message call.
 */
package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.DoneOrdersModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.DoneOrdersListener;
import contract.DoneOrdersContract;

import java.util.Map;

/**
 * Presenter pairing a DoneOrdersContract view with a DoneOrdersModel.
 */
public class DoneOrdersPresenter extends BasePresenter<DoneOrdersContract.IView> implements DoneOrdersContract.Presenter {


    private final DoneOrdersContract.Model model;

    public DoneOrdersPresenter(DoneOrdersContract.IView view) {
        attachView(view);
        model = new DoneOrdersModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        // The url goes to the view up front, so a view that issues several requests can tell which
        // one began.
        view.onRequestStart(url);
        addSubscription(model.request(params, type, url, new DoneOrdersListener() {
            @Override
            public void onComplete() {
                view.onRequestFinish();
            }

            @Override
            public void onSuccess(String res, String type) {

                // A null reply is skipped.
                if (res != null) {
                    view.onResponse(res,type);
                }
            }

            @Override
            public void onFailure(String error) {

                view.onRequestError(error);
            }
        }));
    }
}
