package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.ItemDetailModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.ItemDetailListener;
import contract.ThirdRequestContract;

import java.util.Map;

/**
 * Presenter pairing an ThirdRequestContract view with an ItemDetailModel.
 */
public class ThirdRequestPresenter extends BasePresenter<ThirdRequestContract.OrderDetailView> implements ThirdRequestContract.Presenter {


    private final ThirdRequestContract.Model model;

    public ThirdRequestPresenter(ThirdRequestContract.OrderDetailView view) {
        attachView(view);
        model = new ItemDetailModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        // Loading is shown before the request is subscribed, and hidden in onComplete.
        view.showLoading();
        // The subscription is handed to the base presenter so it can be cancelled.
        addSubscription(model.request(params, type, url, new ItemDetailListener() {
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
