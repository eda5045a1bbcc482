/*
 * Sends requests for a PhoneVerifyContract.PhoneVerifyView through a CodeCheckModel, showing
 * loading before the call and hiding it on completion. Non-null replies go to onResult with their
 * type and to onEmpty as text; failures go to onError.
 */
package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.CodeCheckModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.CodeCheckListener;
import contract.PhoneVerifyContract;

import java.util.Map;

public class PhoneVerifyPresenter extends BasePresenter<PhoneVerifyContract.PhoneVerifyView> implements PhoneVerifyContract.Presenter {


    private final PhoneVerifyContract.Model model;

    public PhoneVerifyPresenter(PhoneVerifyContract.PhoneVerifyView view) {
        attachView(view);
        model = new CodeCheckModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        view.showLoading();
        addSubscription(model.request(params, type, url, new CodeCheckListener() {
            @Override
            public void onComplete() {
                view.hideLoading();
            }

            // Here type is the value the model passes back, and it shadows the request argument of
            // the same name.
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
