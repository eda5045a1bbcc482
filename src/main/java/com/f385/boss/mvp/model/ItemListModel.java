package com.f385.boss.mvp.model;

import api.ApiClient;

import contract.ItemListContract;

import java.util.Map;

import listener.ItemListListener;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.CallbackSubscriber;
import subscriber.SubscriberCallback;

/**
 * Description: 列表与单项查询 Model 层
 */
public class ItemListModel implements ItemListContract.Model {

    /**
     * "list" calls getList and "one" calls getOne. Both use the same url and params.
     */
    @Override
    public Subscription request(Map<String, String> params, String url, final String action, final ItemListListener callback) {
        Observable<JSONObject> getRequest = null;
        if ("list".equals(action)) {
            getRequest = ApiClient.getInstance().getService().getList(url, params);
        }
        if ("one".equals(action)) {
            getRequest = ApiClient.getInstance().getService().getOne(url, params);
        }
        return getRequest.x4(Schedulers.d())
                .G5(Schedulers.d())
                .M2(AndroidSchedulers.mainThread())
                .s4(new CallbackSubscriber<JSONObject>(new SubscriberCallback<JSONObject>() {
                    @Override
                    public void onError(String message) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        // The action is returned so the listener can tell a list result from a
                        // single-item result.
                        callback.onSuccess(data.toString(), action);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }
                }));

    }
}
