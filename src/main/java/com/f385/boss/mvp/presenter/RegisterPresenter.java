/*
 * Submits form fields and RequestBody parts for a FileUploadContract.RegisterView through a
 * RegisterModel. The view shows loading first, and the model receives params, type, url and the
 * parts map. The listener reports a non-null reply through onResponse and onMessage, an error
 * through onError, and completion by hiding loading.
 */
package com.f385.boss.mvp.presenter;

import com.f385.boss.mvp.model.RegisterModel;
import com.f385.boss.ui.base.BasePresenter;
import listener.RegisterListener;
import contract.FileUploadContract;
import contract.RegisterContract;
import okhttp3.RequestBody;

import java.util.Map;

/**
 * Upload presenter using a RegisterModel. Files go in the RequestBody map.
 */
public class RegisterPresenter extends BasePresenter<FileUploadContract.RegisterView> implements RegisterContract.Presenter {

    /**
     * This field is declared as RegisterContract.Model, even though the view type belongs to
     * FileUploadContract.
     */
    private final RegisterContract.Model model;

    public RegisterPresenter(FileUploadContract.RegisterView view) {
        attachView(view);
        model = new RegisterModel();
    }

    @Override
    public void request(Map<String, String> params, String type, String url, Map<String, RequestBody> map) {

        view.showLoading();
        addSubscription(model.request(params, type, url, map,new RegisterListener() {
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
