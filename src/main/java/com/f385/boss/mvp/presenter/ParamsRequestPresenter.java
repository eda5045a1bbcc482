package com.f385.boss.mvp.presenter;

import java.util.Map;

import callback.ParamsRequestCallback;
import contract.ParamsRequestContract;

import com.f385.boss.mvp.model.RoadSchoolModel;
import com.f385.boss.ui.base.BasePresenter;

/**
 * Presenter that sends a parameter request through RoadSchoolModel and passes the single result
 * value to the view.
 */
public class ParamsRequestPresenter extends BasePresenter<ParamsRequestContract.View> implements ParamsRequestContract.Presenter {
    private final ParamsRequestContract.Model model;

    public ParamsRequestPresenter(ParamsRequestContract.View view) {
        attachView(view);
        model = new RoadSchoolModel();
    }

    @Override
    public void request(Map<String, String> params, String key1, String key2) {
        // Loading is shown before the request; only onComplete hides it, not onError.
        view.showLoading();
        addSubscription(model.request(params, key1, key2, new ParamsRequestCallback() {
            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onError(String code, String msg) {
                // Errors without a code are dropped, so the view never shows a message for them.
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
