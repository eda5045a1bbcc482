package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.SingleItemModel;
import com.f385.boss.ui.base.BasePresenter;
import callback.SixthRequestCallback;
import contract.SixthRequestContract;

import java.util.Map;

/**
 * Presenter pairing a SixthRequestContract view with a SingleItemModel.
 */
public class SixthRequestPresenter extends BasePresenter<SixthRequestContract.SixthRequestView> implements SixthRequestContract.Presenter {


    private final SixthRequestContract.Model model;

    public SixthRequestPresenter(SixthRequestContract.SixthRequestView view) {
        attachView(view);
        model = new SingleItemModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        // Loading is shown before the request is subscribed, and hidden in onComplete.
        view.showLoading();
        // The subscription is handed to the base presenter so it can be cancelled.
        addSubscription(model.load(params, type, url, new SixthRequestCallback() {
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
