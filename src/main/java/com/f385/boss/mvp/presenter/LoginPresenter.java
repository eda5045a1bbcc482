/*
 * Handles requests for a LoginContract.LoginView through a LoginModel, with the view's loading
 * state around each call. Non-null replies are passed to onResponse with their type and to onEmpty
 * as text; failures go to showError.
 */
package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.LoginModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.LoginListener;
import contract.LoginContract;

import java.util.Map;

/**
 * Presenter pairing a LoginContract view with a LoginModel.
 */
public class LoginPresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.Presenter {


    private final LoginContract.Model model;

    public LoginPresenter(LoginContract.LoginView view) {
        attachView(view);
        model = new LoginModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        // Loading starts before the model is asked, and only onComplete turns it off.
        view.showLoading();
        addSubscription(model.request(params, type, url, new LoginListener() {
            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onSuccess(String res, String type) {

                // A null reply is skipped. Otherwise onResponse runs before onEmpty.
                if (res != null) {
                    view.onResponse(res,type);
                    view.onEmpty(res);
                }
            }

            @Override
            public void onFailure(String error) {

                // Errors use showError on this view, not onError as in most presenters here.
                view.showError(error);
            }
        }));
    }
}
