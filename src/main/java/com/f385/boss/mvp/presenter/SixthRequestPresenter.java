package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.SingleItemModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.SingleItemListener;
import contract.SixthRequestContract;

import java.util.Map;

/**
 * Presenter pairing a SixthRequestContract view with a SingleItemModel.
 */
public class SixthRequestPresenter extends BasePresenter<SixthRequestContract.View> implements SixthRequestContract.Presenter {


    private final SixthRequestContract.Model model;

    public SixthRequestPresenter(SixthRequestContract.View view) {
        attachView(view);
        model = new SingleItemModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        // Loading is shown before the request is subscribed, and hidden in onComplete.
        view.showLoading();
        // The subscription is handed to the base presenter so it can be cancelled.
        addSubscription(model.request(params, type, url, new SingleItemListener() {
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
