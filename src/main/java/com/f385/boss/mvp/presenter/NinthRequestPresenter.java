package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.GetUpdateModel;
import com.f385.boss.ui.base.BasePresenter;
import callback.NinthRequestCallback;
import contract.MineContract;

import java.util.Map;

/**
 * Presenter pairing a MineContract view with a GetUpdateModel.
 */
public class NinthRequestPresenter extends BasePresenter<MineContract.MineView> implements MineContract.Presenter {


    private final MineContract.Model model;

    public NinthRequestPresenter(MineContract.MineView view) {
        attachView(view);
        model = new GetUpdateModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        // Loading is shown before the request is subscribed, and hidden in onComplete.
        view.showLoading();
        // The subscription is handed to the base presenter so it can be cancelled.
        addSubscription(model.load(params, type, url, new NinthRequestCallback() {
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
