package com.f385.boss.ui.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters: holds the attached view and the requests under way, so that the
 * screen can drop both when it is destroyed.
 */
public class BasePresenter<V> {

    protected V view;

    private CompositeSubscription subscriptions;

    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Unsubscribes every request still running and drops the view.
     */
    public void detachView() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            // Nulling matters: an unsubscribed CompositeSubscription unsubscribes anything added
            // later at once. This way a later addSubscription builds a fresh one.
            subscriptions = null;
        }
        view = null;
    }

    protected void addSubscription(Subscription subscription) {
        // Created on the first request only.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }
}
