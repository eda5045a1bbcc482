package com.f385.boss.mvp.presenter;

import java.util.Map;

import callback.ParamsSubmitCallback;
import contract.ParamsSubmitContract;

import com.f385.boss.mvp.model.ActionModel;
import com.f385.boss.ui.base.BasePresenter;

/**
 * Presenter that sends a parameter request through ActionModel and hands the result value to the
 * view.
 */
public class ParamsSubmitPresenter extends BasePresenter<ParamsSubmitContract.View> implements ParamsSubmitContract.Presenter {
    private final ParamsSubmitContract.Model model;

    public ParamsSubmitPresenter(ParamsSubmitContract.View view) {
        attachView(view);
        model = new ActionModel();
    }

    @Override
    public void request(Map<String, String> params, String key1, String key2) {
        // The spinner shown here is cleared only by onComplete, so it depends on the model calling
        // it.
        view.showLoading();
        addSubscription(model.request(params, key1, key2, new ParamsSubmitCallback() {
            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onError(String code, String msg) {
                // A null code skips both showError and handleCode; only errors carrying a code
                // reach the view.
                if (code == null)
                    return;
                view.showError(code, msg);
                view.handleCode(code);
            }

            @Override
            public void onSuccess(String value) {
                view.onSuccess(value);
            }
        }));
    }
}
