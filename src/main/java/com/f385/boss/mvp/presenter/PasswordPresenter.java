/*
 * Runs requests for a FindContract.ChangePwdView through a VerificationCodeModel, with loading
 * around each call. Non-null replies reach onResponse with their type and onMessage as text, and
 * failures go to showError.
 */
package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.VerificationCodeModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.VerificationCodeListener;
import contract.FindContract;

import java.util.Map;

public class PasswordPresenter extends BasePresenter<FindContract.ChangePwdView> implements FindContract.Presenter {


    private final FindContract.Model model;

    public PasswordPresenter(FindContract.ChangePwdView view) {
        attachView(view);
        // The model class differs from this presenter's name: VerificationCodeModel serves its
        // requests.
        model = new VerificationCodeModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        view.showLoading();
        addSubscription(model.request(params, type, url, new VerificationCodeListener() {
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

                // Failures use showError, the error method of this view.
                view.showError(error);
            }
        }));
    }
}
