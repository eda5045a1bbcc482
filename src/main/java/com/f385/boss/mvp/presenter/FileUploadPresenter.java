/*
 * Uploads request data for a FileUploadContract.FileUploadView through a FileUploadModel. Plain
 * parameters travel in params and body parts in map, and both are handed to the model together
 * with type and url. The listener then shows the reply, reports an error through showError, or
 * hides loading on completion.
 */
package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.FileUploadModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.FileUploadListener;
import contract.FileUploadContract;
import okhttp3.RequestBody;

import java.util.Map;

public class FileUploadPresenter extends BasePresenter<FileUploadContract.FileUploadView> implements FileUploadContract.Presenter {

    private final FileUploadContract.Model model;

    public FileUploadPresenter(FileUploadContract.FileUploadView view) {
        attachView(view);
        model = new FileUploadModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url, Map<String, RequestBody> map) {

        view.showLoading();
        // map sits between url and the listener in the model call, matching the order of this
        // method's own parameters.
        addSubscription(model.request(params, type, url, map,new FileUploadListener() {
            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onSuccess(String res, String type) {

                // A null reply is skipped. Otherwise onResponse runs before onNoData.
                if (res != null) {
                    view.onResponse(res, type);
                    view.onNoData(res);
                }
            }

            @Override
            public void onFailure(String error) {

                // Errors go to showError on this view rather than to onError.
                view.showError(error);
            }
        }));
    }
}
