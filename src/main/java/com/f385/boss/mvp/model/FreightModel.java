/*
 * Fetches freight-related JSON for one of three request kinds and reports it through a
 * FreightCallback. The type string picks the service call, which runs on an io thread, and every
 * callback method runs on the Android main thread. The returned Subscription lets the caller
 * cancel the request.
 */
package com.f385.boss.mvp.model;

import callback.FreightCallback;
import contract.FreightContract;
import api.ApiClient;
import subscriber.JsonCallback;
import subscriber.ResultSubscriber;

import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FreightModel implements FreightContract.Model {

    /**
     * 请求数据
     */
    @Override
    public Subscription load(Map<String, String> params, String url, String type, final FreightCallback callback) {
        Observable<JSONObject> observable = null;

        // The three checks compare against distinct strings, so at most one of them assigns the
        // observable; for example, type "school" reaches only getSecondFreightDetail.
        if (type.equals("road")) {
            observable = ApiClient.getInstance()
                    .getService()
                    .getFreightDetail(url, params);
        }
        if (type.equals("school")) {
            observable = ApiClient.getInstance()
                    .getService()
                    .getSecondFreightDetail(url, params);
        }
        if (type.equals("get")) {
            observable = ApiClient.getInstance()
                    .getService()
                    .getSpecialTimeMoney(url, params);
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
                        // The JSON is passed on as text together with the request type, so one
                        // callback can tell replies to "road", "school" and "get" apart.
                        callback.onSuccess(object.toString(), type);
                    }

                    @Override
                    public void onCompleted() {

                        callback.onComplete();
                    }
                }));
    }
}
