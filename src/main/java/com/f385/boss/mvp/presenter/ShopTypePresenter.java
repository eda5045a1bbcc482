/*
 * Fetches shop-type data for a ShopTypeContract.ShopTypeView through a ShopTypeModel, with loading
 * shown before the call and hidden on completion. Non-null replies go to onResult with the type
 * the model reports and to onEmpty as text, and failures go to onError.
 */
package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.ShopTypeModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.ShopTypeListener;
import contract.ShopTypeContract;

import java.util.Map;

/**
 * Presenter pairing a ShopTypeContract view with a ShopTypeModel.
 */
public class ShopTypePresenter extends BasePresenter<ShopTypeContract.ShopTypeView> implements ShopTypeContract.Presenter {


    private final ShopTypeContract.Model model;

    public ShopTypePresenter(ShopTypeContract.ShopTypeView view) {
        attachView(view);
        model = new ShopTypeModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        view.showLoading();
        addSubscription(model.request(params, type, url, new ShopTypeListener() {
            @Override
            public void onComplete() {
                view.hideLoading();
            }

            // The type received here comes from the model and hides the request's own type
            // argument inside this method.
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
