package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.CancelSingleModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.CancelSingleListener;
import contract.TwelfthRequestContract;

import java.util.Map;

/**
 * Presenter pairing a TwelfthRequestContract view with a CancelSingleModel.
 */
public class TwelfthRequestPresenter extends BasePresenter<TwelfthRequestContract.IView> implements TwelfthRequestContract.Presenter {


    private final TwelfthRequestContract.Model model;

    public TwelfthRequestPresenter(TwelfthRequestContract.IView view) {
        attachView(view);
        model = new CancelSingleModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        // Loading is shown before the request is subscribed, and hidden in onComplete.
        view.onRequestStart(url);
        // The subscription is handed to the base presenter so it can be cancelled.
        addSubscription(model.request(params, type, url, new CancelSingleListener() {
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
