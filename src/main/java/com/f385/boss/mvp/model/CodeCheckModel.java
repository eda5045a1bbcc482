/*
 * Issues the verification-code requests for phone verification: one asks for a code to be sent for
 * shop registration, and the other checks a code the user entered. Results reach a
 * CodeCheckListener on the Android main thread.
 */
package com.f385.boss.mvp.model;

import api.ApiClient;

import contract.PhoneVerifyContract;

import java.util.Map;

import listener.CodeCheckListener;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.CallbackSubscriber;
import subscriber.SubscriberCallback;

/**
 * Description: 验证码检查模块的 Model层
 */
public class CodeCheckModel implements PhoneVerifyContract.Model {
    @Override
    public Subscription request(Map<String, String> params, String url, final String action, final CodeCheckListener callback) {
        Observable<JSONObject> getRequest = null;
        // "code" asks getShopRegTelCode for a registration code, and "yan" below sends the entered
        // code to checkShopTelCode.
        if ("code".equals(action)) {
            getRequest = ApiClient.getInstance().getService().getShopRegTelCode(url, params);
        }
        if ("yan".equals(action)) {
            getRequest = ApiClient.getInstance().getService().checkShopTelCode(url, params);

        }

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
                        // Passing the action back lets the listener tell a send-code reply from a
                        // check-code reply, since both arrive through this one method.
                        callback.onSuccess(data.toString(), action);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }
                }));
    }
}
