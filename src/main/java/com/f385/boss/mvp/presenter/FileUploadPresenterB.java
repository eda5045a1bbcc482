package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.OneUploadModel;
import com.f385.boss.ui.base.BasePresenter;
import callback.FileUploadPresenterBCallback;
import contract.FileUploadPresenterBContract;
import okhttp3.RequestBody;

import java.util.Map;

/**
 * Upload presenter using a OneUploadModel. Files go in the RequestBody map.
 */
public class FileUploadPresenterB extends BasePresenter<FileUploadPresenterBContract.FileUploadPresenterBView> implements FileUploadPresenterBContract.Presenter {

    private final FileUploadPresenterBContract.Model model;

    public FileUploadPresenterB(FileUploadPresenterBContract.FileUploadPresenterBView view) {
        attachView(view);
        model = new OneUploadModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url, Map<String, RequestBody> map) {

        // Loading is shown before the upload is subscribed, and hidden in onComplete.
        view.showLoading();
        // The subscription is handed to the base presenter so it can be cancelled.
        addSubscription(model.load(params, type, url, map,new FileUploadPresenterBCallback() {
            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onSuccess(String res, String type) {

                // A null reply is skipped. Otherwise showData runs before showSuccess.
                if (res != null) {
                    view.showData(res, type);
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
