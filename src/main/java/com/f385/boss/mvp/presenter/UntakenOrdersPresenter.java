/*
 * Runs untaken-orders requests through an UntakenOrdersModel and reports them to an
 * UntakenOrdersContract.IView as start, reply, error and finish events, in the same shape as
 * DoneOrdersPresenter. There is no loading call and no second message call per reply.
 */
package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.UntakenOrdersModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.UntakenOrdersListener;
import contract.UntakenOrdersContract;

import java.util.Map;

/**
 * Presenter pairing an UntakenOrdersContract view with an UntakenOrdersModel.
 */
public class UntakenOrdersPresenter extends BasePresenter<UntakenOrdersContract.IView> implements UntakenOrdersContract.Presenter {


    private final UntakenOrdersContract.Model model;

    public UntakenOrdersPresenter(UntakenOrdersContract.IView view) {
        attachView(view);
        model = new UntakenOrdersModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        // The url is handed to the view before the model is asked, so the view knows which request
        // has begun.
        view.onRequestStart(url);
        addSubscription(model.request(params, type, url, new UntakenOrdersListener() {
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

                // Failures go to onRequestError, while the end of the request is signalled
                // separately through onRequestFinish.
                view.onRequestError(error);
            }
        }));
    }
}
