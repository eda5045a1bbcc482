package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.ItemListModel;
import com.f385.boss.ui.base.BasePresenter;
import callback.FifthRequestCallback;
import contract.FifthRequestContract;

import java.util.Map;

/**
 * Presenter pairing a FifthRequestContract view with an ItemListModel.
 */
public class FifthRequestPresenter extends BasePresenter<FifthRequestContract.FifthRequestView> implements FifthRequestContract.Presenter {


    private final FifthRequestContract.Model model;

    public FifthRequestPresenter(FifthRequestContract.FifthRequestView view) {
        attachView(view);
        model = new ItemListModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        // Loading is shown before the request is subscribed, and hidden in onComplete.
        view.showLoading();
        // The subscription is handed to the base presenter so it can be cancelled.
        addSubscription(model.load(params, type, url, new FifthRequestCallback() {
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
