/*
 * Sends one of two network requests for the accepted-orders screen, chosen by an action string,
 * and relays the JSON reply to an AcceptedOrdersListener. The request runs on an IO thread and
 * every listener callback arrives on the Android main thread. The returned Subscription lets the
 * caller cancel the request.
 */
package com.f385.boss.mvp.model;

import api.ApiClient;

import contract.AcceptedOrdersContract;

import java.util.Map;

import listener.AcceptedOrdersListener;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.CallbackSubscriber;
import subscriber.SubscriberCallback;

/**
 * Description: 二步催单页面 Model 层
 */
public class AcceptedOrdersModel implements AcceptedOrdersContract.Model {

    /**
     * "two" calls listShopUndoneOrders and "cui" calls getShopCd.
     */
    @Override
    public Subscription request(Map<String, String> params, String url, final String action, final AcceptedOrdersListener callback) {
        // Stays null until one of the action tests below assigns the Observable built by the
        // shared ApiClient service.
        Observable<JSONObject> getRequest = null;
        if ("two".equals(action)) {
            getRequest = ApiClient.getInstance().getService().listShopUndoneOrders(url, params);
        }
        if ("cui".equals(action)) {
            getRequest = ApiClient.getInstance().getService().getShopCd(url, params);
        }
        // Observing on the main thread lets the listener update views directly, and the caller can
        // unsubscribe through the returned handle to stop delivery.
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
                        // The action is echoed back so one listener can tell the order list reply
                        // from a getShopCd reply.
                        callback.onSuccess(data.toString(), action);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }
                }));
    }
}
