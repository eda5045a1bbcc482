/*
 * Sends requests for a FeedbackContract.View through a FeedbackModel, showing loading before the
 * call and hiding it when the model completes. Non-null replies go to onResponse with their type
 * and to onMessage as text; failures go to onError.
 */
package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.FeedbackModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.FeedbackListener;
import contract.FeedbackContract;

import java.util.Map;

/**
 * Presenter pairing a FeedbackContract view with a FeedbackModel.
 */
public class FeedbackPresenter extends BasePresenter<FeedbackContract.View> implements FeedbackContract.Presenter {


    private final FeedbackContract.Model model;

    public FeedbackPresenter(FeedbackContract.View view) {
        attachView(view);
        model = new FeedbackModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url) {
        view.showLoading();
        addSubscription(model.request(params, type, url, new FeedbackListener() {
            @Override
            public void onComplete() {
                view.hideLoading();
            }

            // This type is the listener's own parameter, the value the model reports. It shadows
            // the request argument of the same name.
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
