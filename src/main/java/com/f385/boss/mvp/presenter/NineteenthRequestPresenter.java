package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.GetQueryModel;
import com.f385.boss.ui.base.BasePresenter;
import callback.NineteenthRequestCallback;
import contract.NineteenthRequestContract;

import java.util.Map;

/**
 * Presenter pairing a NineteenthRequestContract view with a GetQueryModel.
 */
public class NineteenthRequestPresenter extends BasePresenter<NineteenthRequestContract.NineteenthRequestView> implements NineteenthRequestContract.Presenter {


    private final NineteenthRequestContract.Model model;

    public NineteenthRequestPresenter(NineteenthRequestContract.NineteenthRequestView view) {
        attachView(view);
        model = new GetQueryModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        // Loading is shown before the request is subscribed, and hidden in onComplete.
        view.showLoading();
        // The subscription is handed to the base presenter so it can be cancelled.
        addSubscription(model.load(params, type, url, new NineteenthRequestCallback() {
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
