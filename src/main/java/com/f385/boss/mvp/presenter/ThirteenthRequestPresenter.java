package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.ThreeStepModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.ThreeStepListener;
import contract.ThirteenthRequestContract;
import contract.ThirteenthRequestView;

import java.util.Map;

/**
 * Presenter pairing a ThirteenthRequestContract view with a ThreeStepModel.
 */
public class ThirteenthRequestPresenter extends BasePresenter<ThirteenthRequestView.Callback> implements ThirteenthRequestContract.Presenter {


    private final ThirteenthRequestContract.Model model;

    public ThirteenthRequestPresenter(ThirteenthRequestView.Callback view) {
        attachView(view);
        model = new ThreeStepModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        // Loading is shown before the request is subscribed, and hidden in onComplete.
        view.showLoading();
        // The subscription is handed to the base presenter so it can be cancelled.
        addSubscription(model.request(params, type, url, new ThreeStepListener() {
            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onSuccess(String res, String type) {

                // A null reply is skipped. Otherwise onResponse runs before onMessage.
                if (res != null) {
                    view.onResponse(res,type);
                    view.onMessage(res);
                }
            }

            @Override
            public void onFailure(String error) {

                view.onError(error);
            }
        }));
    }
}
