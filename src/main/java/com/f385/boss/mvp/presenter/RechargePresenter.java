package com.f385.boss.mvp.presenter;

import java.util.Map;

import callback.RechargeCallback;
import contract.VipContract;

import com.f385.boss.mvp.model.RechargeModel;
import com.f385.boss.ui.base.BasePresenter;

/**
 * Presenter that sends a parameter request through RechargeModel and hands the result value to the
 * view.
 */
public class RechargePresenter extends BasePresenter<VipContract.VipView> implements VipContract.Presenter {
    private final VipContract.Model model;

    public RechargePresenter(VipContract.VipView view) {
        attachView(view);
        model = new RechargeModel();
    }

    @Override
    public void request(Map<String, String> params, String key1, String key2) {
        // The spinner shown here is cleared only by onComplete, so it depends on the model calling
        // it.
        view.showLoading();
        // This model is called through load with a RechargeCallback, whose error hook is onError.
        // key1 and key2 pass through in the same order.
        addSubscription(model.load(params, key1, key2, new RechargeCallback() {
            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onError(String error) {
                // A null message is skipped; only errors carrying a message reach the view.
                if (error == null)
                    return;
                view.onFailure(error);
            }

            // No null check on success: the value goes to the view as the model gives it, null
            // included.
            @Override
            public void onSuccess(String value, String type) {
                view.onResponse(value, type);
            }
        }));
    }
}
