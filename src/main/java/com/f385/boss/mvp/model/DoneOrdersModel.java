/*
 * Fetches the shop's done-orders list through listShopDoneOrders and hands the JSON reply to a
 * DoneOrdersListener. The call runs on an IO thread and results are delivered on the Android main
 * thread.
 */
package com.f385.boss.mvp.model;

import api.ApiClient;

import contract.DoneOrdersContract;

import java.util.Map;

import listener.DoneOrdersListener;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.CallbackSubscriber;
import subscriber.SubscriberCallback;

/**
 * Description: 已完成订单 Model 层
 */
public class DoneOrdersModel implements DoneOrdersContract.Model {

    @Override
    public Subscription request(Map<String, String> params, String url, final String action, final DoneOrdersListener callback) {
        Observable<JSONObject> getRequest = null;
        // Only the exact action "four" is matched, so the caller must send that string for this
        // model to build a request.
        if ("four".equals(action)) {
            getRequest = ApiClient.getInstance().getService().listShopDoneOrders(url, params);
        }

        // unsubscribeOn(io) moves the unsubscribe work off the calling thread.
        return getRequest.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<JSONObject>(new SubscriberCallback<JSONObject>() {
                    @Override
                    public void onError(String message) {
                        // Failures reach the listener as a plain message without the action,
                        // unlike onSuccess.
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
