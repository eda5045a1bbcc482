/*
 * Binds ShippingRuleActivity's back button and recycler view from its layout, and routes the back
 * tap to mainEvent through a debouncing listener. The activity-only constructor uses the window's
 * decor view, so binding must follow setContentView. unbind clears the fields and the listener,
 * and it throws if called a second time.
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

public class ShippingRuleActivity_ViewBinding implements Unbinder {
    private ShippingRuleActivity target;

    /**
     * Kept only so unbind can remove the listener set on it.
     */
    private View flBackView;

    @UiThread
    public ShippingRuleActivity_ViewBinding(ShippingRuleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShippingRuleActivity_ViewBinding(final ShippingRuleActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'mainEvent'");
        target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
        flBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mainEvent(v);
            }
        });
        // Fails with the field name in its message if the layout has no RecyclerView with this id.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShippingRuleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flBack = null;
        target.mRecyclerView = null;

        flBackView.setOnClickListener(null);
        flBackView = null;
    }
}
