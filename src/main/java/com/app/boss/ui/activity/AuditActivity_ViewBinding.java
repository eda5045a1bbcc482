/*
 * Fills AuditActivity's tvStatus and flBack from a view tree and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, while the two-argument form accepts
 * any root view.
 */
package com.app.boss.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.f385.boss.R;

public class AuditActivity_ViewBinding implements Unbinder {
    private AuditActivity target;

    @UiThread
    public AuditActivity_ViewBinding(AuditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuditActivity_ViewBinding(AuditActivity target, View source) {
        this.target = target;

        // Each lookup requires a view with that id and type; otherwise Butterknife raises an error
        // naming the quoted field.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.flBack = Utils.findRequiredViewAsType(source, R.id.flBack, "field 'flBack'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuditActivity target = this.target;
        // A second unbind fails here, because the first call sets target to null before clearing
        // the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStatus = null;
        target.flBack = null;
    }
}
