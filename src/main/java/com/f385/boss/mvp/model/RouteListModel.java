/*
 * Backs the route list with four requests picked by action: the shop's address list, its commonly
 * used addresses, saving those addresses, and a balance check. The call runs on an IO thread, and
 * the reply is turned into a string and given to a RouteListListener on the Android main thread.
 */
package com.f385.boss.mvp.model;

import api.ApiClient;

import contract.RouteListContract;

import java.util.Map;

import listener.RouteListListener;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.CallbackSubscriber;
import subscriber.SubscriberCallback;

/**
 * Description: 线路列表 Model 层
 */
public class RouteListModel implements RouteListContract.Model {

    @Override
    public Subscription request(Map<String, String> params, String url, final String action, final RouteListListener callback) {
        Observable<JSONObject> getRequest = null;
        if ("all".equals(action)) {
            getRequest = ApiClient.getInstance().getService().getShopAddrList(url, params);
        }
        // "hot" reads commonly used addresses via getCommonlyAddress and "save" writes them via
        // updateCommonlyAddress, and the params map carries whatever those calls need.
        if ("hot".equals(action)) {
            getRequest = ApiClient.getInstance().getService().getCommonlyAddress(url, params);
        }
        if ("save".equals(action)) {
            getRequest = ApiClient.getInstance().getService().updateCommonlyAddress(url, params);
        }
        // "if" runs checkShopBalance, the same call SearchSendModel and SendOrderModel use under
        // that action.
        if ("if".equals(action)) {
            getRequest = ApiClient.getInstance().getService().checkShopBalance(url, params);
        }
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
                        // With four actions on one listener, the echoed action is what routes each
                        // reply.
                        callback.onSuccess(data.toString(), action);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }
                }));
    }

}
