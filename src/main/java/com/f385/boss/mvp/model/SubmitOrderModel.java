/*
 * Reads an order's details or submits a shop order, chosen by action, and hands the JSON reply as
 * a string to a SubmitOrderListener. The call runs on an IO thread and the listener's callbacks
 * arrive on the Android main thread.
 */
package com.f385.boss.mvp.model;

import api.ApiClient;

import contract.DetailUpContract;

import java.util.Map;

import listener.SubmitOrderListener;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.CallbackSubscriber;
import subscriber.SubscriberCallback;

/**
 * Description: 提交订单 Model 层
 */
public class SubmitOrderModel implements DetailUpContract.Model {

    /**
     * "one" reads the subscription through getShopOrderInfo, and "sub" subscribes through
     * submitShopOrder.
     */
    @Override
    public Subscription request(Map<String, String> params, String url, final String action, final SubmitOrderListener callback) {
        Observable<JSONObject> getRequest = null;
        // "one" uses the same getShopOrderInfo call that OrderDetailModel runs under "get".
        if ("one".equals(action)) {
            getRequest = ApiClient.getInstance().getService().getShopOrderInfo(url, params);
        }
        if ("sub".equals(action)) {
            getRequest = ApiClient.getInstance().getService().submitShopOrder(url, params);
        }

        return getRequest.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<JSONObject>(new SubscriberCallback<JSONObject>() {
                    @Override
                    public void onError(String message) {
                        // Failure gives only the message, so the listener cannot tell which of the
                        // two actions failed.
                        callback.onFailure(message);
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        // The action lets the listener tell the order details from the submit
                        // result.
                        callback.onSuccess(data.toString(), action);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }
                }));

    }
}
