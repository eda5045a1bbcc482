/*
 * Issues one of three service calls, chosen by the type string, and hands each JSON reply to a
 * WalletCallback. The request is subscribed and unsubscribed on an io thread, while the callback
 * methods run on the Android main thread. The returned Subscription lets the caller cancel.
 */
package com.f385.boss.mvp.model;

import callback.WalletCallback;
import contract.WalletContract;
import api.ApiClient;
import subscriber.JsonCallback;
import subscriber.ResultSubscriber;

import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WalletModel implements WalletContract.Model {

    /**
     * 请求数据
     */
    @Override
    public Subscription load(Map<String, String> params, String url, String type, final WalletCallback callback) {
        Observable<JSONObject> observable = null;

        // The value "get" maps to the getUserWallet service call.
        if (type.equals("get")) {
            observable = ApiClient.getInstance()
                    .getService()
                    .getUserWallet(url, params);
        }
        if (type.equals("note")) {
            observable = ApiClient.getInstance()
                    .getService()
                    .getRechargeRecording(url, params);
        }
        if (type.equals("html")) {
            observable = ApiClient.getInstance()
                    .getService()
                    .getUserProtocol(url, params);
        }
        // unsubscribeOn keeps teardown of the network call off the main thread. observeOn moves
        // onError, onSuccess and onCompleted onto the main thread, so the callback can update the
        // UI.
        return observable
                // 事件产生的线程
                .subscribeOn(Schedulers.io())
                // 取消订阅的线程
                .unsubscribeOn(Schedulers.io())
                // 事件消费的线程
                .observeOn(AndroidSchedulers.mainThread())
                // 订阅者监听事件
                .subscribe(new ResultSubscriber<JSONObject>(new JsonCallback<JSONObject>() {

                    @Override
                    public void onError(String error) {

                        callback.onError(error);
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        // For example, a "note" request reaches the callback as
                        // onSuccess(jsonText, "note").
                        callback.onSuccess(object.toString(), type);
                    }

                    @Override
                    public void onCompleted() {

                        callback.onComplete();
                    }
                }));
    }
}
