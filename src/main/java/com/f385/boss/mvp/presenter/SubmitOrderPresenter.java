/*
 * Submits order data for a DetailUpContract.DetailUpView through a SubmitOrderModel. Loading is
 * shown before the call and hidden on completion. Non-null replies reach onResponse with their
 * type and onMessage as text, and failures reach onError.
 */
package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.SubmitOrderModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.SubmitOrderListener;
import contract.DetailUpContract;

import java.util.Map;

/**
 * Presenter pairing a DetailUpContract view with a SubmitOrderModel.
 */
public class SubmitOrderPresenter extends BasePresenter<DetailUpContract.DetailUpView> implements DetailUpContract.Presenter {


    /**
     * This field is final and built in the constructor, so the presenter always talks to one
     * SubmitOrderModel created for it alone.
     */
    private final DetailUpContract.Model model;

    public SubmitOrderPresenter(DetailUpContract.DetailUpView view) {
        attachView(view);
        model = new SubmitOrderModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        view.showLoading();
        addSubscription(model.request(params, type, url, new SubmitOrderListener() {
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
