/*
 * Drives a LicenseContract.LicenseView through a LicenseModel. Loading is shown, the model runs
 * the request, and its listener reports back. Non-null replies reach onResult with their type and
 * onEmpty as bare text, failures reach onError, and completion hides loading.
 */
package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.LicenseModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.LicenseListener;
import contract.LicenseContract;

import java.util.Map;

/**
 * Presenter that drives a LicenseContract view through a LicenseModel.
 */
public class LicensePresenter extends BasePresenter<LicenseContract.LicenseView> implements LicenseContract.Presenter {


    private final LicenseContract.Model model;

    public LicensePresenter(LicenseContract.LicenseView view) {
        attachView(view);
        model = new LicenseModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        view.showLoading();
        addSubscription(model.request(params, type, url, new LicenseListener() {
            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onSuccess(String res, String type) {

                // A null reply is ignored. onResult always runs before onEmpty.
                if (res != null) {
                    // The type given to onResult is the listener's own argument as reported by the
                    // model. It is not the request's type parameter, which it shadows.
                    view.onResult(res, type);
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
