package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.OneUploadModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.OneUploadListener;
import contract.FileUploadContract;
import contract.FileUploadPresenterBContract;
import okhttp3.RequestBody;

import java.util.Map;

/**
 * Upload presenter using a OneUploadModel. Files go in the RequestBody map.
 */
public class FileUploadPresenterB extends BasePresenter<FileUploadContract.IView> implements FileUploadPresenterBContract.Presenter {

    private final FileUploadPresenterBContract.Model model;

    public FileUploadPresenterB(FileUploadContract.IView view) {
        attachView(view);
        model = new OneUploadModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url, Map<String, RequestBody> map) {

        // Loading is shown before the upload is subscribed, and hidden in onComplete.
        view.showLoading();
        // The subscription is handed to the base presenter so it can be cancelled.
        addSubscription(model.request(params, type, url, map,new OneUploadListener() {
            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onSuccess(String res, String type) {

                // A null reply is skipped. Otherwise onResponse runs before onMessage.
                if (res != null) {
                    view.onResponse(res, type);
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
