/*
 * Looks up the shop's region through getShopRegion and reports the JSON reply to a RegionListener.
 * The network call runs on an IO thread, while the success, failure and completion callbacks
 * arrive on the Android main thread.
 */
package com.f385.boss.mvp.model;

import api.ApiClient;

import contract.RegionContract;

import java.util.Map;

import listener.RegionListener;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.CallbackSubscriber;
import subscriber.SubscriberCallback;

/**
 * Description: 商家站点查询 Model 层
 */
public class RegionModel implements RegionContract.Model {

    /**
     * Only the action "get" is matched, and it calls getShopRegion. Matching is exact.
     */
    @Override
    public Subscription request(Map<String, String> params, String url, final String action, final RegionListener callback) {
        Observable<JSONObject> getRequest = null;
        if ("get".equals(action)) {
            getRequest = ApiClient.getInstance().getService().getShopRegion(url, params);
        }

        // Subscribing here starts the request, and the caller can unsubscribe the returned
        // Subscription to drop the reply.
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
                        // The reply object is converted to its string form before the listener
                        // sees it, with the action "get" alongside.
                        callback.onSuccess(data.toString(), action);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }
                }));
    }
}
