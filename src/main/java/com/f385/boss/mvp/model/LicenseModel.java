/*
 * Checks a shop's business licence number or its ID cards with the server, depending on action.
 * The call runs on an IO thread, and the JSON outcome is passed to a LicenseListener on the
 * Android main thread.
 */
package com.f385.boss.mvp.model;

import api.ApiClient;

import contract.LicenseContract;

import java.util.Map;

import listener.LicenseListener;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.CallbackSubscriber;
import subscriber.SubscriberCallback;

/**
 * Description: 执照与身份证检查 Model 层
 */
public class LicenseModel implements LicenseContract.Model {

    @Override
    public Subscription request(Map<String, String> params, String url, final String action, final LicenseListener callback) {
        Observable<JSONObject> getRequest = null;
        // "no" goes to checkShopLicenseNo and "if" to checkShopIdCards; matching is exact and
        // case-sensitive.
        if ("no".equals(action)) {
            getRequest = ApiClient.getInstance().getService().checkShopLicenseNo(url, params);
        }
        if ("if".equals(action)) {
            getRequest = ApiClient.getInstance().getService().checkShopIdCards(url, params);
        }
        return getRequest.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<JSONObject>(new SubscriberCallback<JSONObject>() {
                    @Override
                    public void onError(String message) {
                        // A failure reports only its message.
                        callback.onFailure(message);
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        // The action lets the listener route the reply to the licence check or the
                        // ID card check.
                        callback.onSuccess(data.toString(), action);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }
                }));
    }

}
