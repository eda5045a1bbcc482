/*
 * Lists shops through listShops for type selection and passes the JSON reply to a
 * ShopTypeListener. The call runs on an IO thread and every callback is invoked on the Android
 * main thread.
 */
package com.f385.boss.mvp.model;

import api.ApiClient;

import contract.ShopTypeContract;

import java.util.Map;

import listener.ShopTypeListener;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.CallbackSubscriber;
import subscriber.SubscriberCallback;

/**
 * Description: 类型查询 Model 层
 */
public class ShopTypeModel implements ShopTypeContract.Model {
    @Override
    public Subscription request(Map<String, String> params, String url, final String action, final ShopTypeListener callback) {
        Observable<JSONObject> getRequest = null;
        // Only the exact action "type" is matched, and the url and params go to listShops as
        // given.
        if ("type".equals(action)) {
            getRequest = ApiClient.getInstance().getService().listShops(url, params);
        }
        // The returned Subscription allows the caller to cancel the pending request.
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
                        // The listener receives the reply as a string along with the action.
                        callback.onSuccess(data.toString(), action);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }
                }));
    }

}
