package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.CancelSingleModel;
import com.f385.boss.ui.base.BasePresenter;
import callback.TwelfthRequestCallback;
import contract.TwelfthRequestContract;

import java.util.Map;

/**
 * Presenter pairing a TwelfthRequestContract view with a CancelSingleModel.
 */
public class TwelfthRequestPresenter extends BasePresenter<TwelfthRequestContract.TwelfthRequestView> implements TwelfthRequestContract.Presenter {


    private final TwelfthRequestContract.Model model;

    public TwelfthRequestPresenter(TwelfthRequestContract.TwelfthRequestView view) {
        attachView(view);
        model = new CancelSingleModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        // Loading is shown before the request is subscribed, and hidden in onComplete.
        view.showLoading();
        // The subscription is handed to the base presenter so it can be cancelled.
        addSubscription(model.load(params, type, url, new TwelfthRequestCallback() {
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
