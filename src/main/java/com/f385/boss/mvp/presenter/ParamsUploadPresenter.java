package com.f385.boss.mvp.presenter;

import java.util.Map;

import okhttp3.c0_2;

import callback.ParamsUploadCallback;
import contract.ParamsUploadContract;

import com.f385.boss.mvp.model.SearchSendModel;
import com.f385.boss.ui.base.BasePresenter;

/**
 * Presenter that uploads form fields plus files through SearchSendModel and forwards the result to
 * the attached view.
 */
public class ParamsUploadPresenter extends BasePresenter<ParamsUploadContract.View> implements ParamsUploadContract.Presenter {
    private final ParamsUploadContract.Model model;

    public ParamsUploadPresenter(ParamsUploadContract.View view) {
        attachView(view);
        model = new SearchSendModel();
    }

    @Override
    public void submit(Map<String, String> params, String key1, String key2, Map<String, c0_2> files) {
        view.showLoading();
        // The subscription is registered with the base presenter so the request's lifetime is tied
        // to it rather than left running on its own.
        addSubscription(model.request(params, key1, key2, files, new ParamsUploadCallback() {
            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onError(String code, String msg) {
                // A null code ends the error path with no message and no code handling;
                // hideLoading then comes only if onComplete still fires.
                if (code == null)
                    return;
                view.showError(code, msg);
                view.handleCode(code);
            }

            @Override
            public void onSuccess(String key, String value) {
                view.onUploadSuccess(key, value);
            }
        }));
    }
}
