/*
 * Runs accepted-orders requests for an AcceptedOrdersView.Callback. The view shows a loading
 * state, an AcceptedOrdersModel performs the call, and the listener reports back into the view.
 * Success delivers the reply text and its type, failure delivers an error string, and completion
 * hides the loading state.
 */
package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.AcceptedOrdersModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.AcceptedOrdersListener;
import contract.AcceptedOrdersContract;
import contract.AcceptedOrdersView;

import java.util.Map;

/**
 * Presenter pairing an AcceptedOrdersContract view with an AcceptedOrdersModel.
 */
public class AcceptedOrdersPresenter extends BasePresenter<AcceptedOrdersView.Callback> implements AcceptedOrdersContract.Presenter {


    private final AcceptedOrdersContract.Model model;

    public AcceptedOrdersPresenter(AcceptedOrdersView.Callback view) {
        attachView(view);
        model = new AcceptedOrdersModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        // Loading is shown before the model is called, so it is visible even if the listener
        // answers at once; only onComplete hides it again.
        view.showLoading();
        addSubscription(model.request(params, type, url, new AcceptedOrdersListener() {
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
