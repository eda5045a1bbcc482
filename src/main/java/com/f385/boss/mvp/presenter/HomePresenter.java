/*
 * Connects an OrderContract.OrderView to a HomeModel. request turns on loading, the model performs
 * the call, and the listener answers with the reply, an error or completion. Each non-null reply
 * reaches the view through two calls, and the second carries only the text.
 */
package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.HomeModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.HomeListener;
import contract.OrderContract;

import java.util.Map;

/**
 * Presenter pairing an OrderContract view with a HomeModel.
 */
public class HomePresenter extends BasePresenter<OrderContract.OrderView> implements OrderContract.Presenter {


    private final OrderContract.Model model;

    public HomePresenter(OrderContract.OrderView view) {
        attachView(view);
        model = new HomeModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        view.showLoading();
        // A fresh listener is created for each request, so every call reports into the view
        // through its own callbacks.
        addSubscription(model.request(params, type, url, new HomeListener() {
            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onSuccess(String res, String type) {

                // A null reply is skipped. Otherwise onResponse runs before onNoData.
                if (res != null) {
                    view.onResponse(res,type);
                    view.onNoData(res);
                }
            }

            @Override
            public void onFailure(String error) {

                view.onError(error);
            }
        }));
    }
}
