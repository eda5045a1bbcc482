package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.TwoStepModel;
import com.f385.boss.ui.base.BasePresenter;
import callback.FourteenthRequestCallback;
import contract.FourteenthRequestContract;

import java.util.Map;

/**
 * Presenter pairing a FourteenthRequestContract view with a TwoStepModel.
 */
public class FourteenthRequestPresenter extends BasePresenter<FourteenthRequestContract.FourteenthRequestView> implements FourteenthRequestContract.Presenter {


    private final FourteenthRequestContract.Model model;

    public FourteenthRequestPresenter(FourteenthRequestContract.FourteenthRequestView view) {
        attachView(view);
        model = new TwoStepModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        // Loading is shown before the request is subscribed, and hidden in onComplete.
        view.showLoading();
        // The subscription is handed to the base presenter so it can be cancelled.
        addSubscription(model.load(params, type, url, new FourteenthRequestCallback() {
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
