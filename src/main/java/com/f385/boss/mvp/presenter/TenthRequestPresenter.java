package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.OneItemModel;
import com.f385.boss.ui.base.BasePresenter;
import callback.TenthRequestCallback;
import contract.NewsContract;

import java.util.Map;

/**
 * Presenter pairing a NewsContract view with a OneItemModel.
 */
public class TenthRequestPresenter extends BasePresenter<NewsContract.NewsView> implements NewsContract.Presenter {


    private final NewsContract.Model model;

    public TenthRequestPresenter(NewsContract.NewsView view) {
        attachView(view);
        model = new OneItemModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        // Loading is shown before the request is subscribed, and hidden in onComplete.
        view.showLoading();
        // The subscription is handed to the base presenter so it can be cancelled.
        addSubscription(model.load(params, type, url, new TenthRequestCallback() {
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
