/*
 * Loads the message list through listMessages and hands the JSON reply, as a string, to a
 * NewsListener. The request runs on an IO thread and every callback is delivered on the Android
 * main thread.
 */
package com.f385.boss.mvp.model;

import api.ApiClient;

import contract.NewsContract;

import java.util.Map;

import listener.NewsListener;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.CallbackSubscriber;
import subscriber.SubscriberCallback;

/**
 * Description: 消息列表 Model 层
 */
public class NewsModel implements NewsContract.Model {

    @Override
    public Subscription request(Map<String, String> params, String url, final String action, final NewsListener callback) {
        Observable<JSONObject> getRequest = null;
        // Only the exact action "one" builds a request, and its params and url go to listMessages
        // unchanged.
        if ("one".equals(action)) {
            getRequest = ApiClient.getInstance().getService().listMessages(url, params);
        }

        // The IO scheduler keeps the network call off the main thread.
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
                        // The action is passed back even though only "one" reaches this point.
                        callback.onSuccess(data.toString(), action);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }
                }));
    }
}
