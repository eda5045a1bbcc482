/*
 * Posts a new order together with multipart file parts, choosing between two order-creation calls
 * by action. It reports the reply to a FileUploadListener on the Android main thread. Both paths
 * pass the same params and files maps through unchanged.
 */
package com.f385.boss.mvp.model;

import api.ApiClient;

import contract.FileUploadContract;

import java.util.Map;

import listener.FileUploadListener;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.CallbackSubscriber;
import subscriber.SubscriberCallback;

/**
 * Description:发单模块的Model层
 */
public class FileUploadModel implements FileUploadContract.Model {
    @Override
    public Subscription request(Map<String, String> params, String url, final String action, Map<String, RequestBody> files, final FileUploadListener callback) {
        Observable<JSONObject> getRequest = null;
        // "sendRoad" goes to addOrderOne and "sendSchool" to addOrderTwo, and SendOrderModel maps
        // the same two actions to the same calls.
        if ("sendRoad".equals(action)) {
            getRequest = ApiClient.getInstance().getService().addOrderOne(url, params, files);
        }
        if ("sendSchool".equals(action)) {
            getRequest = ApiClient.getInstance().getService().addOrderTwo(url, params, files);
        }
        // The request runs on the IO scheduler so file bodies are not sent from the main thread.
        return getRequest.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<JSONObject>(new SubscriberCallback<JSONObject>() {
                    @Override
                    public void onError(String message) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        callback.onSuccess(data.toString(), action);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }
                }));
    }
}
