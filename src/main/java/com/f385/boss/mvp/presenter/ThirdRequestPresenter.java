package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.ItemDetailModel;
import com.f385.boss.ui.base.BasePresenter;
import callback.ThirdRequestCallback;
import contract.OrderDetailContract;

import java.util.Map;

/**
 * Presenter pairing an OrderDetailContract view with an ItemDetailModel.
 */
public class ThirdRequestPresenter extends BasePresenter<OrderDetailContract.OrderDetailView> implements OrderDetailContract.Presenter {


    private final OrderDetailContract.Model model;

    public ThirdRequestPresenter(OrderDetailContract.OrderDetailView view) {
        attachView(view);
        model = new ItemDetailModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        // Loading is shown before the request is subscribed, and hidden in onComplete.
        view.showLoading();
        // The subscription is handed to the base presenter so it can be cancelled.
        addSubscription(model.load(params, type, url, new ThirdRequestCallback() {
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
