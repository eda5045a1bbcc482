package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.CodeCheckModel;
import com.f385.boss.ui.base.BasePresenter;
import callback.EighteenthRequestCallback;
import contract.PhoneVerifyContract;

import java.util.Map;

/**
 * Presenter pairing a PhoneVerifyContract view with a CodeCheckModel.
 */
public class EighteenthRequestPresenter extends BasePresenter<PhoneVerifyContract.PhoneVerifyView> implements PhoneVerifyContract.Presenter {


    private final PhoneVerifyContract.Model model;

    public EighteenthRequestPresenter(PhoneVerifyContract.PhoneVerifyView view) {
        attachView(view);
        model = new CodeCheckModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        // Loading is shown before the request is subscribed, and hidden in onComplete.
        view.showLoading();
        // The subscription is handed to the base presenter so it can be cancelled.
        addSubscription(model.load(params, type, url, new EighteenthRequestCallback() {
            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onSuccess(String res, String type) {

                // A null reply is skipped. Otherwise showData runs before showSuccess.
                if (res != null) {
                    view.showData(res,type);
                    view.showSuccess(res);
                }
            }

            @Override
            public void onError(String error) {

                view.showError(error);
            }
        }));
    }
}
