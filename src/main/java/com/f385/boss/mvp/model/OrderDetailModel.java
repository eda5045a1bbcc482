/*
 * Fetches one order's details through getShopOrderInfo and hands the JSON reply, as a string, to
 * an OrderDetailListener. The call runs on an IO thread and the listener is called on the Android
 * main thread.
 */
package com.f385.boss.mvp.model;

import api.ApiClient;

import contract.OrderDetailContract;

import java.util.Map;

import listener.OrderDetailListener;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.CallbackSubscriber;
import subscriber.SubscriberCallback;

/**
 * Description: 订单详情页 Model 层
 */
public class OrderDetailModel implements OrderDetailContract.Model {
    @Override
    public Subscription request(Map<String, String> params, String url, final String action, final OrderDetailListener callback) {
        Observable<JSONObject> getRequest = null;
        // Only the exact action "get" is matched, and SubmitOrderModel reaches the same
        // getShopOrderInfo call with "one".
        if ("get".equals(action)) {
            getRequest = ApiClient.getInstance().getService().getShopOrderInfo(url, params);
        }
        // The returned Subscription lets the caller stop delivery if the reply is no longer
        // wanted.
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
                        // The action is returned with the text.
                        callback.onSuccess(data.toString(), action);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }
                }));
    }
}
