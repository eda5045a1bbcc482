/*
 * Connects ShippingDetailsActivity's annotated fields to views in its layout, wires two click
 * handlers, and undoes all of it in unbind. The one-argument constructor searches the activity
 * window's decor view, so it must run after setContentView has installed the layout. Each lookup
 * passes the field name as the description used in the error raised when a view is missing or has
 * the wrong type. unbind nulls the fields and listeners and allows this to happen exactly once.
 */
package com.app.boss.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.f385.boss.R;

public class ShippingDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the binding as cleared.
     */
    private ShippingDetailsActivity target;

    /**
     * Kept only so unbind can detach the click listeners from these views.
     */
    private View flBackView;
    private View llIntoView;

    @UiThread
    public ShippingDetailsActivity_ViewBinding(ShippingDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShippingDetailsActivity_ViewBinding(final ShippingDetailsActivity target, View source) {
        this.target = target;

        View view;
        // flBack is found once and serves both as the field and as the click source, so its
        // description names both the field and the method.
        view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'mainEvent'");
        target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
        flBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mainEvent(v);
            }
        });
        // Views without click handlers are looked up and cast in a single step.
        target.rlOne = Utils.findRequiredViewAsType(source, R.id.rlOne, "field 'rlOne'", RelativeLayout.class);
        target.rlTwo = Utils.findRequiredViewAsType(source, R.id.rlTwo, "field 'rlTwo'", RelativeLayout.class);
        target.rlThree = Utils.findRequiredViewAsType(source, R.id.rlThree, "field 'rlThree'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.llInto, "field 'llInto' and method 'mainEvent'");
        target.llInto = Utils.castView(view, R.id.llInto, "field 'llInto'", LinearLayout.class);
        llIntoView = view;
        // Both clickable views route to mainEvent, which tells them apart by view id; the
        // debouncing listener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mainEvent(v);
            }
        });
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.tvAddMoney = Utils.findRequiredViewAsType(source, R.id.tvAddMoney, "field 'tvAddMoney'", TextView.class);
        target.tvOtherMoney = Utils.findRequiredViewAsType(source, R.id.tvOtherMoney, "field 'tvOtherMoney'", TextView.class);
        target.tvBaseMoney = Utils.findRequiredViewAsType(source, R.id.tvBaseMoney, "field 'tvBaseMoney'", TextView.class);
        target.tvBuMoney = Utils.findRequiredViewAsType(source, R.id.tvBuMoney, "field 'tvBuMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShippingDetailsActivity target = this.target;
        // A second unbind call fails here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flBack = null;
        target.rlOne = null;
        target.rlTwo = null;
        target.rlThree = null;
        target.llInto = null;
        target.tvMoney = null;
        target.tvAddMoney = null;
        target.tvOtherMoney = null;
        target.tvBaseMoney = null;
        target.tvBuMoney = null;

        // Listeners are removed so these views no longer hold references back to the activity.
        flBackView.setOnClickListener(null);
        flBackView = null;
        llIntoView.setOnClickListener(null);
        llIntoView = null;
    }
}
