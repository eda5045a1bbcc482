/*
 * Serves the home screen with two requests, chosen by action: the shop's address list and the
 * latest app version info. The call runs on an IO thread, and the reply is converted to a string
 * and given to a HomeListener on the Android main thread.
 */
package com.f385.boss.mvp.model;

import api.ApiClient;

import contract.OrderContract;

import java.util.Map;

import listener.HomeListener;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.CallbackSubscriber;
import subscriber.SubscriberCallback;

/**
 * Description: 首页 Model 层
 */
public class HomeModel implements OrderContract.Model {
    /**
     * "all" calls getShopAddrList, the same service call RouteListModel uses. "up" calls getNewShopVersionInfo.
     */
    @Override
    public Subscription request(Map<String, String> params, String url, final String action, final HomeListener callback) {
        Observable<JSONObject> getRequest = null;
        if ("all".equals(action)) {
            getRequest = ApiClient.getInstance().getService().getShopAddrList(url, params);
        }
        if ("up".equals(action)) {
            getRequest = ApiClient.getInstance().getService().getNewShopVersionInfo(url, params);
        }
        // Both actions share this chain, and the returned Subscription is the caller's only way to
        // stop a pending request.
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
                        // The action tells the listener whether the string holds the address list
                        // ("all") or the version info ("up").
                        callback.onSuccess(data.toString(), action);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }
                }));
    }

}
