/*
 * Loads route lists for a RouteListContract.RoadView through a RouteListModel. Loading is shown
 * before the call and hidden once the model completes. A non-null reply is forwarded with its type
 * to onResponse and as text to onMessage, and a failure goes to onError.
 */
package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.RouteListModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.RouteListListener;
import contract.RouteListContract;

import java.util.Map;

/**
 * Presenter pairing a RouteListContract view with a RouteListModel.
 */
public class RouteListPresenter extends BasePresenter<RouteListContract.RoadView> implements RouteListContract.Presenter {


    private final RouteListContract.Model model;

    public RouteListPresenter(RouteListContract.RoadView view) {
        attachView(view);
        model = new RouteListModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        view.showLoading();
        // The model receives params, type and url in the same order that request takes them.
        addSubscription(model.request(params, type, url, new RouteListListener() {
            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onSuccess(String res, String type) {

                // A null reply is skipped. Otherwise onResponse runs, then onMessage.
                if (res != null) {
                    view.onResponse(res, type);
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
