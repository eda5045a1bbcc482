/*
 * Drives a DetailOneContract view with a CancelOrderModel. request shows loading, asks the model
 * to perform the call and routes the listener's results back to the view. The constructor attaches
 * the view before building the model, and request calls methods on that attached view.
 */
package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.CancelOrderModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.CancelOrderListener;
import contract.DetailOneContract;

import java.util.Map;

public class CancelOrderPresenter extends BasePresenter<DetailOneContract.DetailOneView> implements DetailOneContract.Presenter {


    private final DetailOneContract.Model model;

    public CancelOrderPresenter(DetailOneContract.DetailOneView view) {
        attachView(view);
        model = new CancelOrderModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        view.showLoading();
        addSubscription(model.request(params, type, url, new CancelOrderListener() {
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

                // A failure only reports the error text; hiding the loading state is left to
                // onComplete.
                view.onError(error);
            }
        }));
    }
}
