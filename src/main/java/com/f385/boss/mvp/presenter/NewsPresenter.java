/*
 * Loads data for a NewsContract.NewsView through a NewsModel in the same shape as MinePresenter.
 * Loading surrounds the call, a non-null reply produces an onResponse call with its type plus an
 * onNotify call, and a failure produces onError.
 */
package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.NewsModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.NewsListener;
import contract.NewsContract;

import java.util.Map;

/**
 * Presenter pairing a NewsContract view with a NewsModel.
 */
public class NewsPresenter extends BasePresenter<NewsContract.NewsView> implements NewsContract.Presenter {


    private final NewsContract.Model model;

    /**
     * Attaching the view here is what lets request call showLoading on it straight away.
     */
    public NewsPresenter(NewsContract.NewsView view) {
        attachView(view);
        model = new NewsModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        view.showLoading();
        addSubscription(model.request(params, type, url, new NewsListener() {
            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onSuccess(String res, String type) {

                // A null reply is skipped. Otherwise onResponse runs before onNotify.
                if (res != null) {
                    view.onResponse(res,type);
                    view.onNotify(res);
                }
            }

            @Override
            public void onFailure(String error) {

                // The failure text is forwarded as received.
                view.onError(error);
            }
        }));
    }
}
