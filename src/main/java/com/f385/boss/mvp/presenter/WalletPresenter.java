/*
 * Forwards a query to WalletModel and passes the results back to the attached view: loading is
 * shown before the call, a non-null error text is shown as an error, and success delivers the
 * value with its type.
 */
package com.f385.boss.mvp.presenter;

import java.util.Map;

import callback.WalletCallback;
import contract.WalletContract;

import com.f385.boss.mvp.model.WalletModel;
import com.f385.boss.ui.base.BasePresenter;

/**
 * Presenter that queries through WalletModel and delivers the returned value to the view.
 */
public class WalletPresenter extends BasePresenter<WalletContract.View> implements WalletContract.Presenter {
    private final WalletContract.Model model;

    public WalletPresenter(WalletContract.View view) {
        // The view is attached before anything can call back into it.
        attachView(view);
        model = new WalletModel();
    }

    @Override
    public void request(Map<String, String> params, String key1, String key2) {
        // The spinner goes up before the request starts; only onComplete hides it.
        view.showLoading();
        // The handle returned by the model is passed to addSubscription, along with the callback
        // that routes each outcome to the view.
        addSubscription(model.load(params, key1, key2, new WalletCallback() {
            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onError(String error) {
                // Errors with a null message are ignored entirely.
                if (error == null)
                    return;
                view.showError(error);
            }

            @Override
            public void onSuccess(String value, String type) {
                // Value and type reach the view exactly as the model returned them.
                view.onResponse(value, type);
            }
        }));
    }
}
