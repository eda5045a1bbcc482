package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.ThreeStepModel;
import com.f385.boss.ui.base.BasePresenter;
import callback.ThirteenthRequestCallback;
import contract.ThirteenthRequestContract;

import java.util.Map;

/**
 * Presenter pairing a ThirteenthRequestContract view with a ThreeStepModel.
 */
public class ThirteenthRequestPresenter extends BasePresenter<ThirteenthRequestContract.ThirteenthRequestView> implements ThirteenthRequestContract.Presenter {


    private final ThirteenthRequestContract.Model model;

    public ThirteenthRequestPresenter(ThirteenthRequestContract.ThirteenthRequestView view) {
        attachView(view);
        model = new ThreeStepModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        // Loading is shown before the request is subscribed, and hidden in onComplete.
        view.showLoading();
        // The subscription is handed to the base presenter so it can be cancelled.
        addSubscription(model.load(params, type, url, new ThirteenthRequestCallback() {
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
