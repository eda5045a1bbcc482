/*
 * Sends order requests with RequestBody parts for a RoadContract.RoadContractView through a
 * SendOrderModel. Unlike the other presenters, it takes url before type. It passes the type to
 * showLoading, hideLoading and onFailure, so a view running several kinds of request can track
 * each one separately.
 */
package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.SendOrderModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.SendOrderListener;
import contract.RoadContract;
import okhttp3.RequestBody;

import java.util.Map;

public class SendOrderPresenter extends BasePresenter<RoadContract.RoadContractView> implements RoadContract.Presenter {

    private final RoadContract.Model model;

    public SendOrderPresenter(RoadContract.RoadContractView view) {
        attachView(view);
        model = new SendOrderModel();
    }

    @Override
    public void request(Map<String, String> params, String url, String type, Map<String, RequestBody> map) {

        view.showLoading(type);
        addSubscription(model.request(params, url, type, map,new SendOrderListener() {
            @Override
            public void onComplete() {
                // This type is the request argument captured from request, while the type in
                // onSuccess is the listener's own parameter.
                view.hideLoading(type);
            }

            @Override
            public void onSuccess(String res, String type) {

                if (res != null) {
                    // A null reply is skipped. Otherwise onResponse runs before onEmpty.
                    view.onResponse(res, type);
                    view.onEmpty(res);
                }
            }

            @Override
            public void onFailure(String error, String type) {

                view.onFailure(error, type);
            }
        }));
    }
}
