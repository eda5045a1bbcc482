package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.FourStepModel;
import com.f385.boss.ui.base.BasePresenter;
import callback.EleventhRequestCallback;
import contract.EleventhRequestContract;

import java.util.Map;

/**
 * Presenter pairing an EleventhRequestContract view with a FourStepModel.
 */
public class EleventhRequestPresenter extends BasePresenter<EleventhRequestContract.EleventhRequestView> implements EleventhRequestContract.Presenter {


    private final EleventhRequestContract.Model model;

    public EleventhRequestPresenter(EleventhRequestContract.EleventhRequestView view) {
        attachView(view);
        model = new FourStepModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        // Loading is shown before the request is subscribed, and hidden in onComplete.
        view.showLoading();
        // The subscription is handed to the base presenter so it can be cancelled.
        addSubscription(model.load(params, type, url, new EleventhRequestCallback() {
            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onSuccess(String res, String type) {

                // A null reply is skipped. Otherwise showData runs before showSuccess.
                if (res != null) {
                    view.showData(res,type);
                    view.showSuccess(res);
                }
            }

            @Override
            public void onError(String error) {

                view.showError(error);
            }
        }));
    }
}
