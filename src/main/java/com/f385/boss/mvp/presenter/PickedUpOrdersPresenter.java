/*
 * Runs picked-up-orders requests for a PickedUpOrdersView.Callback through a PickedUpOrdersModel.
 * The view enters loading before the model is called and leaves it on completion. A non-null reply
 * reaches onResponse with its type and onMessage as text, and a failure reaches onError.
 */
package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.PickedUpOrdersModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.PickedUpOrdersListener;
import contract.PickedUpOrdersContract;
import contract.PickedUpOrdersView;

import java.util.Map;

/**
 * Presenter pairing a PickedUpOrdersContract view with a PickedUpOrdersModel.
 */
public class PickedUpOrdersPresenter extends BasePresenter<PickedUpOrdersView.Callback> implements PickedUpOrdersContract.Presenter {


    /**
     * The view type comes from PickedUpOrdersView, while the presenter and model types come from
     * PickedUpOrdersContract.
     */
    private final PickedUpOrdersContract.Model model;

    public PickedUpOrdersPresenter(PickedUpOrdersView.Callback view) {
        attachView(view);
        model = new PickedUpOrdersModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        view.showLoading();
        addSubscription(model.request(params, type, url, new PickedUpOrdersListener() {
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

                view.onError(error);
            }
        }));
    }
}
