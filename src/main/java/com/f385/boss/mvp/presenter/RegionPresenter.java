/*
 * Requests region data for a RegionContract.RequestView through a RegionModel, with showLoading
 * before the call and hideLoading after it. Non-null replies are delivered through onResult, with
 * the type the model reports, and through onEmpty as text; errors go to onError.
 */
package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.RegionModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.RegionListener;
import contract.RegionContract;

import java.util.Map;

/**
 * Presenter pairing a RegionContract view with a RegionModel.
 */
public class RegionPresenter extends BasePresenter<RegionContract.RequestView> implements RegionContract.Presenter {


    private final RegionContract.Model model;

    public RegionPresenter(RegionContract.RequestView view) {
        attachView(view);
        model = new RegionModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        view.showLoading();
        // A new listener per call means each reply is routed back with the type that its own model
        // call reported.
        addSubscription(model.request(params, type, url, new RegionListener() {
            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onSuccess(String res, String type) {

                // A null reply is skipped. Otherwise onResult runs before onEmpty.
                if (res != null) {
                    view.onResult(res,type);
                    view.onEmpty(res);
                }
            }

            @Override
            public void onFailure(String error) {

                view.onError(error);
            }
        }));
    }
}
