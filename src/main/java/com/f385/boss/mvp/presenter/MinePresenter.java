/*
 * Requests data for a MineContract.MineView through a MineModel and feeds the outcome back to that
 * view. Loading is shown before the call and hidden on completion. A non-null reply goes to
 * onResponse with its type and to onNotify, and an error string goes to onError.
 */
package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.MineModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.MineListener;
import contract.MineContract;

import java.util.Map;

/**
 * Presenter pairing a MineContract view with a MineModel.
 */
public class MinePresenter extends BasePresenter<MineContract.MineView> implements MineContract.Presenter {


    private final MineContract.Model model;

    public MinePresenter(MineContract.MineView view) {
        attachView(view);
        model = new MineModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        view.showLoading();
        // The Subscription the model returns is given to addSubscription, which ties the in-flight
        // request to this presenter.
        addSubscription(model.request(params, type, url, new MineListener() {
            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onSuccess(String res, String type) {

                // A null reply is skipped. Otherwise onResponse runs before onNotify.
                if (res != null) {
                    view.onResponse(res,type);
                    view.onNotify(res);
                }
            }

            @Override
            public void onFailure(String error) {

                view.onError(error);
            }
        }));
    }
}
