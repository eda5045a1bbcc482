/*
 * Submits user feedback through the addOpinion service call and forwards the JSON result to a
 * FeedbackListener. The call is made on an IO thread and the three listener callbacks are invoked
 * on the Android main thread, so the listener can update views directly.
 */
package com.f385.boss.mvp.model;

import api.ApiClient;

import contract.FeedbackContract;

import java.util.Map;

import listener.FeedbackListener;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.CallbackSubscriber;
import subscriber.SubscriberCallback;

/**
 * Description: 意见反馈 Model 层
 */
public class FeedbackModel implements FeedbackContract.Model {
    /**
     * Only the action "one" is matched, and it calls addOpinion. Matching is exact.
     */
    @Override
    public Subscription request(Map<String, String> params, String url, final String action, final FeedbackListener callback) {
        Observable<JSONObject> getRequest = null;
        if ("one".equals(action)) {
            getRequest = ApiClient.getInstance().getService().addOpinion(url, params);
        }
        // The caller keeps the Subscription returned from subscribe to cancel the pending request.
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
                        // The JSONObject is turned into its string form before it reaches the
                        // listener, together with the action "one".
                        callback.onSuccess(data.toString(), action);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }
                }));

    }
}
