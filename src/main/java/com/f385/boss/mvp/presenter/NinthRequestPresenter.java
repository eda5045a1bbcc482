package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.GetUpdateModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.GetUpdateListener;
import contract.NinthContract;

import java.util.Map;

/**
 * Presenter pairing a NinthContract view with a GetUpdateModel.
 */
public class NinthRequestPresenter extends BasePresenter<NinthContract.MineView> implements NinthContract.Presenter {


    private final NinthContract.Model model;

    public NinthRequestPresenter(NinthContract.MineView view) {
        attachView(view);
        model = new GetUpdateModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        // Loading is shown before the request is subscribed, and hidden in onComplete.
        view.showLoading();
        // The subscription is handed to the base presenter so it can be cancelled.
        addSubscription(model.request(params, type, url, new GetUpdateListener() {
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

                view.onError(error);
            }
        }));
    }
}
