package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.VerificationCodeModel;
import com.f385.boss.ui.base.BasePresenter;
import callback.FourthRequestCallback;
import contract.FindContract;

import java.util.Map;

/**
 * Presenter pairing a FindContract view with a VerificationCodeModel.
 */
public class FourthRequestPresenter extends BasePresenter<FindContract.ChangePwdView> implements FindContract.Presenter {


    private final FindContract.Model model;

    public FourthRequestPresenter(FindContract.ChangePwdView view) {
        attachView(view);
        model = new VerificationCodeModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        // Loading is shown before the request is subscribed, and hidden in onComplete.
        view.showLoading();
        // The subscription is handed to the base presenter so it can be cancelled.
        addSubscription(model.load(params, type, url, new FourthRequestCallback() {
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
