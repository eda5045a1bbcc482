/*
 * Handles password changes for the find-password contract: requesting a code, resetting the
 * password by code, changing it with the old password, and checking a code. Each action picks one
 * service call, which runs on an IO thread. The JSON reply reaches a VerificationCodeListener as a
 * string on the Android main thread.
 */
package com.f385.boss.mvp.model;

import api.ApiClient;

import contract.FindContract;

import java.util.Map;

import listener.VerificationCodeListener;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.CallbackSubscriber;
import subscriber.SubscriberCallback;

/**
 * Description: 验证码模块的 Model层
 */
public class VerificationCodeModel implements FindContract.Model {
    @Override
    public Subscription request(Map<String, String> params, String url, final String action, final VerificationCodeListener callback) {
        Observable<JSONObject> getRequest = null;
        // "code" here asks getPasswordUpdateTelCode, while LoginModel sends the same action to
        // getLoginTelCode.
        if ("code".equals(action)) {
            getRequest = ApiClient.getInstance().getService().getPasswordUpdateTelCode(url, params);
        }
        if ("findPwd".equals(action)) {
            getRequest = ApiClient.getInstance().getService().updatePasswordByTelCode(url, params);
        }
        if ("oldPwd".equals(action)) {
            getRequest = ApiClient.getInstance().getService().updatePassword(url, params);
        }
        if ("yan".equals(action)) {
            // "yan" checks the entered code through checkUpdateTelCodeBy, a different call from
            // the checkShopTelCode that CodeCheckModel uses for "yan".
            getRequest = ApiClient.getInstance().getService().checkUpdateTelCodeBy(url, params);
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
                        // With four actions on one listener, the action is how onSuccess routes
                        // the reply.
                        callback.onSuccess(data.toString(), action);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }
                }));
    }
}
