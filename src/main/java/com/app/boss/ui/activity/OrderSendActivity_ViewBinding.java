/*
 * Butter Knife binder for OrderSendActivity that finds six views under a root view and assigns
 * them to the activity's fields. The back frame and the two text buttons each get a debouncing
 * click listener that calls mainEvent, which tells them apart by view id. Each of those three
 * views is also kept in a field here so that unbind can remove its listener after the activity's
 * fields are nulled. unbind can run once; a second call throws.
 */
package com.app.boss.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.f385.boss.R;

public class OrderSendActivity_ViewBinding implements Unbinder {
    private OrderSendActivity target;

    private View flBackView;
    private View leftButtonView;
    private View rightButtonView;

    @UiThread
    public OrderSendActivity_ViewBinding(OrderSendActivity target) {
        // Uses the decor view as the root, so setContentView must already have run or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderSendActivity_ViewBinding(final OrderSendActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'mainEvent'");
        target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
        flBackView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap on a button does not run mainEvent twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mainEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBtnLeft, "field 'tvBtnLeft' and method 'mainEvent'");
        target.tvBtnLeft = Utils.castView(view, R.id.tvBtnLeft, "field 'tvBtnLeft'", TextView.class);
        leftButtonView = view;
        // The left and right buttons share the same mainEvent handler as the back frame, which
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mainEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBtnRight, "field 'tvBtnRight' and method 'mainEvent'");
        target.tvBtnRight = Utils.castView(view, R.id.tvBtnRight, "field 'tvBtnRight'", TextView.class);
        rightButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mainEvent(p0);
            }
        });
        target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tvOrderAddress, "field 'tvOrderAddress'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
        // The layout id recyclerView is bound to the field mRecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderSendActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a repeated unbind stops at the check above.
        this.target = null;

        target.flBack = null;
        target.tvBtnLeft = null;
        target.tvBtnRight = null;
        target.tvOrderAddress = null;
        target.tvOrderNum = null;
        target.mRecyclerView = null;

        // Listeners are removed through the views kept here, because the activity's own fields
        // were nulled above.
        flBackView.setOnClickListener(null);
        flBackView = null;
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;
        rightButtonView.setOnClickListener(null);
        rightButtonView = null;
    }
}
