/*
 * Registers a shop by posting form fields and multipart file parts through the register service
 * call, then reports the JSON outcome to a RegisterListener. The upload runs on an IO thread and
 * every listener callback is made on the Android main thread.
 */
package com.f385.boss.mvp.model;

import api.ApiClient;

import contract.RegisterContract;

import java.util.Map;

import listener.RegisterListener;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.CallbackSubscriber;
import subscriber.SubscriberCallback;

/**
 * Description: 门店注册 Model 层
 */
public class RegisterModel implements RegisterContract.Model {

    /**
     * Only the action "one" is matched. It calls register with both the params and the files map.
     */
    @Override
    public Subscription request(Map<String, String> params, String url, final String action, Map<String, RequestBody> files, final RegisterListener callback) {
        Observable<JSONObject> getRequest = null;
        if ("one".equals(action)) {
            getRequest = ApiClient.getInstance().getService().register(url, params, files);
        }

        // Running on Schedulers.io() keeps the file parts from being sent on the main thread, and
        // the Subscription lets the caller cancel the registration request.
        return getRequest.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<JSONObject>(new SubscriberCallback<JSONObject>() {
                    @Override
                    public void onError(String message) {
                        // Only the error message is passed, so the listener gets no action on
                        // failure.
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
