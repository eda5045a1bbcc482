/*
 * Serves the search-and-send flow with four requests chosen by action: searching shop addresses,
 * placing an order with file parts, listing untaken orders and checking the balance. The call runs
 * on an IO thread. Replies and failures reach a SearchSendListener on the Android main thread,
 * both tagged with the action.
 */
package com.f385.boss.mvp.model;

import api.ApiClient;

import contract.SearchSendContract;

import java.util.Map;

import listener.SearchSendListener;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.CallbackSubscriber;
import subscriber.SubscriberCallback;

/**
 * Description: 查询并发送 Model 层
 */
public class SearchSendModel implements SearchSendContract.Model {

    @Override
    public Subscription request(Map<String, String> params, String url, final String action, Map<String, RequestBody> files, final SearchSendListener callback) {
        Observable<JSONObject> getRequest = null;
        if ("search".equals(action)) {
            getRequest = ApiClient.getInstance().getService().listShopAddrs(url, params);
        }
        // Only "send" uses the files map, and the other three actions do not read it.
        if ("send".equals(action)) {
            getRequest = ApiClient.getInstance().getService().addOrder(url, params, files);
        }
        if ("one".equals(action)) {
            // "one" lists untaken orders through listShopUntakeOrders, as UntakenOrdersModel does.
            getRequest = ApiClient.getInstance().getService().listShopUntakeOrders(url, params);
        }
        if ("if".equals(action)) {
            getRequest = ApiClient.getInstance().getService().checkShopBalance(url, params);
        }
        return getRequest.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<JSONObject>(new SubscriberCallback<JSONObject>() {
                    @Override
                    public void onError(String message) {
                        // Unlike most models here, failures also carry the action, so the listener
                        // can tell which of the four requests failed.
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
