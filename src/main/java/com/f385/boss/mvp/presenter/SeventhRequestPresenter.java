package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.LoginModel;
import com.f385.boss.ui.base.BasePresenter;
import callback.SeventhRequestCallback;
import contract.SeventhRequestContract;

import java.util.Map;

/**
 * Presenter pairing a SeventhRequestContract view with a LoginModel.
 */
public class SeventhRequestPresenter extends BasePresenter<SeventhRequestContract.SeventhRequestView> implements SeventhRequestContract.Presenter {


    private final SeventhRequestContract.Model model;

    public SeventhRequestPresenter(SeventhRequestContract.SeventhRequestView view) {
        attachView(view);
        model = new LoginModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        // Loading is shown before the request is subscribed, and hidden in onComplete.
        view.showLoading();
        // The subscription is handed to the base presenter so it can be cancelled.
        addSubscription(model.load(params, type, url, new SeventhRequestCallback() {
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
