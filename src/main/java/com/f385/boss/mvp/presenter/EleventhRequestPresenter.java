package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.FourStepModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.FourStepListener;
import contract.EleventhRequestContract;

import java.util.Map;

/**
 * Presenter pairing an EleventhRequestContract view with a FourStepModel.
 */
public class EleventhRequestPresenter extends BasePresenter<EleventhRequestContract.IView> implements EleventhRequestContract.Presenter {


    private final EleventhRequestContract.Model model;

    public EleventhRequestPresenter(EleventhRequestContract.IView view) {
        attachView(view);
        model = new FourStepModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        // Loading is shown before the request is subscribed, and hidden in onComplete.
        view.onRequestStart(url);
        // The subscription is handed to the base presenter so it can be cancelled.
        addSubscription(model.request(params, type, url, new FourStepListener() {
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
