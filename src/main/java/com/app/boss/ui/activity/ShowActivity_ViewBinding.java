/*
 * Binds ShowActivity's back button and image view from the layout, and sends back taps to
 * mainEvent through a debouncing listener. The one-argument constructor looks in the window's
 * decor view, so setContentView must come first. unbind clears both fields and the listener, and
 * it rejects a second call.
 */
package com.app.boss.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.f385.boss.R;

public class ShowActivity_ViewBinding implements Unbinder {
    private ShowActivity target;

    private View flBackView;

    @UiThread
    public ShowActivity_ViewBinding(ShowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowActivity_ViewBinding(final ShowActivity target, View source) {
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
        // The image view is required, so a missing or wrongly typed view fails here with its field
        // name.
        target.ivPng = Utils.findRequiredViewAsType(source, R.id.ivPng, "field 'ivPng'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flBack = null;
        target.ivPng = null;

        flBackView.setOnClickListener(null);
        flBackView = null;
    }
}
