package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.ItemListModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.ItemListListener;
import contract.FifthRequestContract;

import java.util.Map;

/**
 * Presenter pairing a FifthRequestContract view with an ItemListModel.
 */
public class FifthRequestPresenter extends BasePresenter<FifthRequestContract.View> implements FifthRequestContract.Presenter {


    private final FifthRequestContract.Model model;

    public FifthRequestPresenter(FifthRequestContract.View view) {
        attachView(view);
        model = new ItemListModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        // Loading is shown before the request is subscribed, and hidden in onComplete.
        view.showLoading();
        // The subscription is handed to the base presenter so it can be cancelled.
        addSubscription(model.request(params, type, url, new ItemListListener() {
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
