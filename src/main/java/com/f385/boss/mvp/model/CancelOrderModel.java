/*
 * Wraps the cancelOrder service call for the order detail contract. The request runs on an IO
 * thread, and its outcome is passed to a CancelOrderListener on the Android main thread.
 */
package com.f385.boss.mvp.model;

import api.ApiClient;

import contract.DetailOneContract;

import java.util.Map;

import listener.CancelOrderListener;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.CallbackSubscriber;
import subscriber.SubscriberCallback;

/**
 * Description: 取消订单 Model 层
 */
public class CancelOrderModel implements DetailOneContract.Model {
    /**
     * Only the exact action "cancle" is handled, with that spelling, and the params map and url
     * are passed to cancelOrder unchanged.
     */
    @Override
    public Subscription request(Map<String, String> params, String url, final String action, final CancelOrderListener callback) {
        Observable<JSONObject> getRequest = null;
        if ("cancle".equals(action)) {
            getRequest = ApiClient.getInstance().getService().cancelOrder(url, params);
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
                        // The reply JSON is flattened to a string, so the listener has to parse it
                        // again, and the action comes along with it.
                        callback.onSuccess(data.toString(), action);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }
                }));
    }
}
