package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.GetQueryModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.GetQueryListener;
import contract.NineteenthRequestContract;

import java.util.Map;

/**
 * Presenter pairing a NineteenthRequestContract view with a GetQueryModel.
 */
public class NineteenthRequestPresenter extends BasePresenter<NineteenthRequestContract.RequestView> implements NineteenthRequestContract.Presenter {


    private final NineteenthRequestContract.Model model;

    public NineteenthRequestPresenter(NineteenthRequestContract.RequestView view) {
        attachView(view);
        model = new GetQueryModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        // Loading is shown before the request is subscribed, and hidden in onComplete.
        view.showLoading();
        // The subscription is handed to the base presenter so it can be cancelled.
        addSubscription(model.request(params, type, url, new GetQueryListener() {
            @Override
            public void onComplete() {
                view.hideLoading();
            }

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
