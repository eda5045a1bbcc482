package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.OrderListModel;
import com.f385.boss.ui.base.BasePresenter;
import callback.FirstRequestCallback;
import contract.FirstRequestContract;

import java.util.Map;

/**
 * Presenter pairing a FirstRequestContract view with an OrderListModel.
 */
public class FirstRequestPresenter extends BasePresenter<FirstRequestContract.RoadView> implements FirstRequestContract.Presenter {


    private final FirstRequestContract.Model model;

    public FirstRequestPresenter(FirstRequestContract.RoadView view) {
        attachView(view);
        model = new OrderListModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        // The loading state is shown before the request is subscribed, and hidden in onComplete.
        view.showLoading();
        // The subscription is kept by the base presenter so it can be cancelled later.
        addSubscription(model.load(params, type, url, new FirstRequestCallback() {
            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onSuccess(String res, String type) {

                // A null reply is skipped. Otherwise showData runs, then showSuccess.
                if (res != null) {
                    view.showData(res, type);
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
