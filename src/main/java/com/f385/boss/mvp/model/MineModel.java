/*
 * Sends one of two requests, chosen by action, for the shop's account info or for the newest app
 * version info, and delivers the reply as a string to a MineListener. The call runs on an IO
 * thread and every callback arrives on the Android main thread.
 */
package com.f385.boss.mvp.model;

import api.ApiClient;

import contract.MineContract;

import java.util.Map;

import listener.MineListener;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.CallbackSubscriber;
import subscriber.SubscriberCallback;

/**
 * Description: 获取与更新 Model 层
 */
public class MineModel implements MineContract.Model {
    /**
     * "get" calls getOauthShopInfo and "up" calls getNewShopVersionInfo. The "up" action uses the same service call as
     * in HomeModel.
     */
    @Override
    public Subscription request(Map<String, String> params, String url, final String action, final MineListener callback) {
        Observable<JSONObject> getRequest = null;
        if ("get".equals(action)) {
            getRequest = ApiClient.getInstance().getService().getOauthShopInfo(url, params);
        }
        if ("up".equals(action)) {
            getRequest = ApiClient.getInstance().getService().getNewShopVersionInfo(url, params);
        }
        // Whichever observable was chosen, the same threading applies, and the returned
        // Subscription can cancel it.
        return getRequest.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<JSONObject>(new SubscriberCallback<JSONObject>() {
                    @Override
                    public void onError(String message) {
                        // Only the message is passed on failure, without the action.
                        callback.onFailure(message);
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        // The action lets the listener tell shop info from version info.
                        callback.onSuccess(data.toString(), action);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }
                }));
    }
}
