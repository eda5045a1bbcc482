/*
 * Sends a request to one of five service calls, chosen by the type string, and relays the JSON
 * reply to a RechargeCallback. Subscription and unsubscription both happen on an io thread, while
 * onError, onSuccess and onComplete reach the callback on the Android main thread. The returned
 * Subscription lets the caller cancel the request while it is in flight.
 */
package com.f385.boss.mvp.model;

import callback.RechargeCallback;
import contract.VipContract;
import api.ApiClient;
import subscriber.JsonCallback;
import subscriber.ResultSubscriber;

import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargeModel implements VipContract.Model {

    /**
     * 请求数据
     */
    @Override
    public Subscription load(Map<String, String> params, String url, String type, final RechargeCallback callback) {
        Observable<JSONObject> observable = null;

        // Each type string is distinct, so at most one check matches. "html" calls the same
        // getUserProtocol service method that WalletModel uses for its own "html" type.
        if (type.equals("list")) {
            observable = ApiClient.getInstance()
                    .getService()
                    .listRecharges(url, params);
        }
        if (type.equals("new")) {
            observable = ApiClient.getInstance()
                    .getService()
                    .addRechargeShopOrder(url, params);
        }
        if (type.equals("sign")) {
            observable = ApiClient.getInstance()
                    .getService()
                    .signRechargeShopOrder(url, params);
        }
        if (type.equals("yan")) {
            observable = ApiClient.getInstance()
                    .getService()
                    .notifyRechargeShopOrderPay(url, params);
        }
        if (type.equals("html")) {
            observable = ApiClient.getInstance()
                    .getService()
                    .getUserProtocol(url, params);
        }
        return observable
                // 事件产生的线程
                .subscribeOn(Schedulers.io())
                // 取消订阅的线程
                .unsubscribeOn(Schedulers.io())
                // 事件消费的线程
                .observeOn(AndroidSchedulers.mainThread())
                // 订阅者监听事件
                .subscribe(new ResultSubscriber<JSONObject>(new JsonCallback<JSONObject>() {

                    @Override
                    public void onError(String error) {

                        callback.onError(error);
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        // Replies go out as JSON text with the request type, so one callback can
                        // branch on "list", "new", "sign", "yan" or "html".
                        callback.onSuccess(object.toString(), type);
                    }

                    @Override
                    public void onCompleted() {

                        callback.onComplete();
                    }
                }));
    }
}
