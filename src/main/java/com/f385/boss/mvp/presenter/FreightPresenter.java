package com.f385.boss.mvp.presenter;

import java.util.Map;

import callback.FreightCallback;
import contract.FreightContract;

import com.f385.boss.mvp.model.FreightModel;
import com.f385.boss.ui.base.BasePresenter;

/**
 * Presenter that sends a parameter request through FreightModel and passes the single result
 * value to the view.
 */
public class FreightPresenter extends BasePresenter<FreightContract.View> implements FreightContract.Presenter {
    private final FreightContract.Model model;

    public FreightPresenter(FreightContract.View view) {
        attachView(view);
        model = new FreightModel();
    }

    /**
     * key1 and key2 are handed to model.load in the order received.
     */
    @Override
    public void request(Map<String, String> params, String key1, String key2) {
        // Loading is shown before the request; only onComplete hides it, not onError.
        view.showLoading();
        // The subscription is registered with the base presenter so it can be cancelled later.
        addSubscription(model.load(params, key1, key2, new FreightCallback() {
            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onError(String error) {
                // Errors without a message are dropped, so the view never shows them.
                if (error == null)
                    return;
                view.showError(error);
            }

            @Override
            public void onSuccess(String value, String type) {
                // Unlike the error path, the value is passed on without a null check.
                view.onResponse(value, type);
            }
        }));
    }
}
