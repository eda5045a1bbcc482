/*
 * Handles the login flow's server calls: requesting a login code, logging in by password or by
 * code, reading the shop status and fetching the user agreement. Each action string picks one
 * service call. The reply is turned into a string and sent, with the action, to a LoginListener on
 * the Android main thread.
 */
package com.f385.boss.mvp.model;

import api.ApiClient;

import contract.LoginContract;

import java.util.Map;

import listener.LoginListener;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.CallbackSubscriber;
import subscriber.SubscriberCallback;

/**
 * Description: 登陆注册模块的Model层
 */
public class LoginModel implements LoginContract.Model {
    /**
     * Five login-related actions, each sent to its own service call. "code" here calls
     * getLoginTelCode, not getPasswordUpdateTelCode.
     */
    @Override
    public Subscription request(Map<String, String> params, String url, final String action, final LoginListener callback) {
        Observable<JSONObject> getRequest = null;
        if ("code".equals(action)) {
            getRequest = ApiClient.getInstance().getService().getLoginTelCode(url, params);
        }
        // Password login and code login are separate actions ("loginPwd" and "loginCode") with
        // separate endpoints, so the action the caller passes decides which login is tried.
        if ("loginPwd".equals(action)) {
            getRequest = ApiClient.getInstance().getService().loginShop(url, params);
        }
        if ("loginCode".equals(action)) {
            getRequest = ApiClient.getInstance().getService().loginByTelCode(url, params);
        }
        if ("status".equals(action)) {
            getRequest = ApiClient.getInstance().getService().getShopStatus(url, params);
        }
        // "html" fetches the user agreement through getUserProtocol.
        if ("html".equals(action)) {
            getRequest = ApiClient.getInstance().getService().getUserProtocol(url, params);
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
                        // Because five requests share this listener, the action string is the only
                        // way its onSuccess can tell the replies apart.
                        callback.onSuccess(data.toString(), action);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();

                    }
                }));
    }
}
