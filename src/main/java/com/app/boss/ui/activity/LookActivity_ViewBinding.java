/*
 * Must be constructed after the layout that contains both ids is set, since each lookup throws
 * when its view is missing. unbind nulls both activity fields and removes the back button's
 * listener, and a second call throws.
 */
package com.app.boss.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.f385.boss.R;

/**
 * Binds the map view and the back button of LookActivity and sends back clicks to mainEvent.
 */
public class LookActivity_ViewBinding implements Unbinder {
    private LookActivity target;

    private View flBackView;

    @UiThread
    public LookActivity_ViewBinding(LookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LookActivity_ViewBinding(final LookActivity target, View source) {
        this.target = target;

        View view;
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'mainEvent'");
        target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
        flBackView = view;
        // The click is debounced, and the view is passed on so mainEvent can check its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mainEvent(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LookActivity target = this.target;
        // Nulling target first means any repeated unbind hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.flBack = null;

        flBackView.setOnClickListener(null);
        flBackView = null;
    }
}
