package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.TwoStepModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.TwoStepListener;
import contract.FourteenthRequestContract;
import contract.FourteenthRequestView;

import java.util.Map;

/**
 * Presenter pairing a FourteenthRequestContract view with a TwoStepModel.
 */
public class FourteenthRequestPresenter extends BasePresenter<FourteenthRequestView.Callback> implements FourteenthRequestContract.Presenter {


    private final FourteenthRequestContract.Model model;

    public FourteenthRequestPresenter(FourteenthRequestView.Callback view) {
        attachView(view);
        model = new TwoStepModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        // Loading is shown before the request is subscribed, and hidden in onComplete.
        view.showLoading();
        // The subscription is handed to the base presenter so it can be cancelled.
        addSubscription(model.request(params, type, url, new TwoStepListener() {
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
