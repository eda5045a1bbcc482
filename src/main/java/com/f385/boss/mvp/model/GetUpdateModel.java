package com.f385.boss.mvp.model;

import api.ApiClient;

import contract.GetUpdateContract;

import java.util.Map;

import listener.GetUpdateListener;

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
public class GetUpdateModel implements GetUpdateContract.Model {
    /**
     * "get" calls getUpdate and "up" calls update. The "up" action uses the same service call as
     * in UpdateModel.
     */
    @Override
    public Subscription request(Map<String, String> params, String url, final String action, final GetUpdateListener callback) {
        Observable<JSONObject> getRequest = null;
        if ("get".equals(action)) {
            getRequest = ApiClient.getInstance().getService().getUpdate(url, params);
        }
        if ("up".equals(action)) {
            getRequest = ApiClient.getInstance().getService().update(url, params);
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
                        // The JSON text goes to the listener together with the action.
                        callback.onSuccess(data.toString(), action);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }
                }));
    }
}
