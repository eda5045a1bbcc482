/*
 * Lists the shop's untaken orders or cancels one, chosen by action, and passes the JSON reply as a
 * string to an UntakenOrdersListener. The request runs on an IO thread while every callback is
 * delivered on the Android main thread.
 */
package com.f385.boss.mvp.model;

import api.ApiClient;

import contract.UntakenOrdersContract;

import java.util.Map;

import listener.UntakenOrdersListener;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.CallbackSubscriber;
import subscriber.SubscriberCallback;

/**
 * Description: 未抢单订单与取消 Model 层
 */
public class UntakenOrdersModel implements UntakenOrdersContract.Model {

    /**
     * "one" fetches through listShopUntakeOrders and "cancle" cancels through cancelOrder, the same call used by
     * CancelOrderModel.
     */
    @Override
    public Subscription request(Map<String, String> params, String url, final String action, final UntakenOrdersListener callback) {
        Observable<JSONObject> getRequest = null;
        if ("one".equals(action)) {
            getRequest = ApiClient.getInstance().getService().listShopUntakeOrders(url, params);
        }
        if ("cancle".equals(action)) {
            getRequest = ApiClient.getInstance().getService().cancelOrder(url, params);
        }
        // Both actions share this chain, so a cancel and a list refresh are handled the same way
        // apart from the endpoint.
        return getRequest.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<JSONObject>(new SubscriberCallback<JSONObject>() {
                    @Override
                    public void onError(String message) {
                        // Failures arrive without the action.
                        callback.onFailure(message);
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        // The echoed action tells the listener whether the text is the order list
                        // or the cancel result.
                        callback.onSuccess(data.toString(), action);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }
                }));
    }
}
