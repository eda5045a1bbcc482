package com.f385.boss.mvp.model;

import api.ApiClient;

import contract.PickedUpOrdersContract;

import java.util.Map;

import listener.PickedUpOrdersListener;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.CallbackSubscriber;
import subscriber.SubscriberCallback;

/**
 * Description: 三步催单页面 Model 层
 */
public class PickedUpOrdersModel implements PickedUpOrdersContract.Model {

    /**
     * "three" calls listShopOrders and "cui" calls getShopCd, as in AcceptedOrdersModel; the action string
     * returned to the listener tells them apart.
     */
    @Override
    public Subscription request(Map<String, String> params, String url, final String action, final PickedUpOrdersListener callback) {
        // Assigned only for "three" or "cui". The "cui" call is the same getShopCd request that
        // AcceptedOrdersModel makes, so any change to its params affects both screens.
        Observable<JSONObject> getRequest = null;
        if ("three".equals(action)) {
            getRequest = ApiClient.getInstance().getService().listShopOrders(url, params);
        }
        if ("cui".equals(action)) {
            getRequest = ApiClient.getInstance().getService().getShopCd(url, params);
        }
        // Both requests run on the io scheduler. Failure, success and completion reach the
        // listener on the Android main thread, and unsubscribing stops them.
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
                        // Passes the action back so the listener can tell the list from an urge
                        // result.
                        callback.onSuccess(data.toString(), action);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }
                }));
    }

}
