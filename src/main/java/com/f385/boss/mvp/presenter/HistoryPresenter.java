/*
 * Fetches history data for a HistoryContract.View through a HistoryModel and wraps the call in the
 * view's loading state. The listener forwards a non-null reply as text with its type and also as a
 * message, and it turns a failure into onError.
 */
package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.HistoryModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.HistoryListener;
import contract.HistoryContract;

import java.util.Map;

/**
 * Presenter pairing a HistoryContract view with a HistoryModel.
 */
public class HistoryPresenter extends BasePresenter<HistoryContract.View> implements HistoryContract.Presenter {


    private final HistoryContract.Model model;

    public HistoryPresenter(HistoryContract.View view) {
        attachView(view);
        model = new HistoryModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        view.showLoading();
        addSubscription(model.request(params, type, url, new HistoryListener() {
            @Override
            public void onComplete() {
                view.hideLoading();
            }

            // Here type is the listener's own parameter, the value the model reports, not the
            // request argument it shadows.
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
