/*
 * Queries the shop's history either as a bill list or as a single order, selected by action. It
 * returns the JSON reply as a string to a HistoryListener. Network work runs on an IO thread and
 * every callback lands on the Android main thread.
 */
package com.f385.boss.mvp.model;

import api.ApiClient;

import contract.HistoryContract;

import java.util.Map;

import listener.HistoryListener;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.CallbackSubscriber;
import subscriber.SubscriberCallback;

/**
 * Description: 列表与单项查询 Model 层
 */
public class HistoryModel implements HistoryContract.Model {

    /**
     * "list" calls getShopHistoricalBill and "one" calls getShopHistoricalOrder. Both use the same url and params.
     */
    @Override
    public Subscription request(Map<String, String> params, String url, final String action, final HistoryListener callback) {
        Observable<JSONObject> getRequest = null;
        if ("list".equals(action)) {
            getRequest = ApiClient.getInstance().getService().getShopHistoricalBill(url, params);
        }
        if ("one".equals(action)) {
            getRequest = ApiClient.getInstance().getService().getShopHistoricalOrder(url, params);
        }
        // Either observable passes through the same scheduler chain, so the two actions behave
        // alike apart from the endpoint.
        return getRequest.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<JSONObject>(new SubscriberCallback<JSONObject>() {
                    @Override
                    public void onError(String message) {
                        // Errors carry only the message, so the listener cannot tell which action
                        // failed.
                        callback.onFailure(message);
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        // The action echoed here is how the listener knows whether the text holds
                        // the list or one order.
                        callback.onSuccess(data.toString(), action);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }
                }));

    }
}
