/*
 * Butter Knife binder for OrderErrorActivity that finds the back frame and the recycler view under
 * a root view and assigns them to the activity's fields. Clicks on the back frame go to mainEvent
 * through a debouncing listener. unbind nulls the fields, removes that listener, and throws if it
 * is called twice.
 */
package com.app.boss.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.f385.boss.R;

public class OrderErrorActivity_ViewBinding implements Unbinder {
    private OrderErrorActivity target;

    private View flBackView;

    @UiThread
    public OrderErrorActivity_ViewBinding(OrderErrorActivity target) {
        // Binding from the decor view requires the content view to be set already, or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderErrorActivity_ViewBinding(final OrderErrorActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'mainEvent'");
        target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
        // The back view is kept here because unbind needs it to remove the click listener after
        // the activity's field has been cleared.
        flBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mainEvent(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderErrorActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any second unbind fail at the check above.
        this.target = null;

        target.flBack = null;
        target.mRecyclerView = null;

        flBackView.setOnClickListener(null);
        flBackView = null;
    }
}
