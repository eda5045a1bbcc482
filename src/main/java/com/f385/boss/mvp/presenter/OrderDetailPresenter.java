/*
 * Fetches order details for an OrderDetailContract.OrderDetailView through an OrderDetailModel and
 * shows loading while the request is in flight. The listener forwards non-null replies to
 * onResponse with their type and to onMessage as plain text. It passes failures to onError and
 * hides loading when the model signals completion.
 */
package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.OrderDetailModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.OrderDetailListener;
import contract.OrderDetailContract;

import java.util.Map;

/**
 * Presenter pairing an OrderDetailContract view with an OrderDetailModel.
 */
public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.OrderDetailView> implements OrderDetailContract.Presenter {


    /**
     * This field is final and set once in the constructor, so every request from this presenter
     * goes through the same OrderDetailModel.
     */
    private final OrderDetailContract.Model model;

    public OrderDetailPresenter(OrderDetailContract.OrderDetailView view) {
        attachView(view);
        model = new OrderDetailModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        view.showLoading();
        addSubscription(model.request(params, type, url, new OrderDetailListener() {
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
