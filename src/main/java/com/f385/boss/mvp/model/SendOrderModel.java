/*
 * Routes eight order-sending requests by action string, from delivery price and address lookups to
 * placing an order with file parts, and reports each outcome to a SendOrderListener. Calls run on
 * an IO thread and callbacks on the Android main thread. Both success and failure carry the action
 * so the listener can tell the replies apart.
 */
package com.f385.boss.mvp.model;

import api.ApiClient;

import contract.RoadContract;

import java.util.Map;

import listener.SendOrderListener;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.CallbackSubscriber;
import subscriber.SubscriberCallback;

/**
 * Description: 多种请求方式 Model 层
 */
public class SendOrderModel implements RoadContract.Model {

    @Override
    public Subscription request(Map<String, String> params, String url, final String action, Map<String, RequestBody> files, final SendOrderListener callback) {
        // Each test compares exactly, and because the eight action strings are distinct, at most
        // one of them sets this; only "sendRoad" and "sendSchool" pass the files map.
        Observable<JSONObject> getRequest = null;
        if ("rone".equals(action)) {
            // "rone" asks getStationPsMoney and "rtwo" asks getShopSecondAddrInfo, while "check"
            // validates an address through checkShopAddr.
            getRequest = ApiClient.getInstance().getService().getStationPsMoney(url, params);
        }
        if ("rtwo".equals(action)) {
            getRequest = ApiClient.getInstance().getService().getShopSecondAddrInfo(url, params);
        }
        if ("check".equals(action)) {
            getRequest = ApiClient.getInstance().getService().checkShopAddr(url, params);
        }
        if ("sendRoad".equals(action)) {
            getRequest = ApiClient.getInstance().getService().addOrderOne(url, params, files);
        }
        if ("sendSchool".equals(action)) {
            getRequest = ApiClient.getInstance().getService().addOrderTwo(url, params, files);
        }
        if ("if".equals(action)) {
            getRequest = ApiClient.getInstance().getService().checkShopBalance(url, params);
        }
        if ("one".equals(action)) {
            getRequest = ApiClient.getInstance().getService().listShopUntakeOrders(url, params);
        }
        // "list" reads third-level addresses through listShopThirdAddr.
        if ("list".equals(action)) {
            getRequest = ApiClient.getInstance().getService().listShopThirdAddr(url, params);
        }

        return getRequest.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<JSONObject>(new SubscriberCallback<JSONObject>() {
                    @Override
                    public void onError(String message) {
                        // The action rides along with the message so a failed balance check can be
                        // told from a failed order post.
                        callback.onFailure(message, action);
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
