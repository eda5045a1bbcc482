package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.UpdateModel;
import com.f385.boss.ui.base.BasePresenter;
import callback.EighthRequestCallback;
import contract.OrderContract;

import java.util.Map;

/**
 * Presenter pairing an OrderContract view with an UpdateModel.
 */
public class EighthRequestPresenter extends BasePresenter<OrderContract.OrderView> implements OrderContract.Presenter {


    private final OrderContract.Model model;

    public EighthRequestPresenter(OrderContract.OrderView view) {
        attachView(view);
        model = new UpdateModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        // Loading is shown before the request is subscribed, and hidden in onComplete.
        view.showLoading();
        // The subscription is handed to the base presenter so it can be cancelled.
        addSubscription(model.load(params, type, url, new EighthRequestCallback() {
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
