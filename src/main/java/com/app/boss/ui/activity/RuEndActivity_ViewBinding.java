/*
 * Connects RuEndActivity's back view, submit button and photo view, and makes each of them call
 * mainEvent through the library's debouncing listener, which filters rapid repeated clicks. It
 * keeps its own references to those views so that unbind can detach their listeners as well as
 * clear the activity's fields.
 */
package com.app.boss.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.f385.boss.R;

public class RuEndActivity_ViewBinding implements Unbinder {

    private RuEndActivity target;

    @UiThread
    public RuEndActivity_ViewBinding(RuEndActivity target) {
        // Searches from the activity's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RuEndActivity_ViewBinding(RuEndActivity target, View source) {
        this.target = target;

        View view;
        // One required lookup serves both the field and the click method. The description names
        // both so that a missing view can be traced to either use.
        view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'mainEvent'");
        target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
        // The raw view is stored here because unbind needs it to remove the listener after the
        // activity's field has been cleared.
        flBackView = view;
        // Every bound view sends clicks to the same mainEvent, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mainEvent(v);
            }
        });
        // The submit button follows the same pattern: required lookup, cast into the field, kept
        // reference, and a forwarding listener.
        view = Utils.findRequiredView(source, R.id.tvBtnNext, "field 'tvBtnNext' and method 'mainEvent'");
        target.tvBtnNext = Utils.castView(view, R.id.tvBtnNext, "field 'tvBtnNext'", TextView.class);
        tvBtnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mainEvent(v);
            }
        });
        // The photo view is bound last. Tapping it opens the photo action sheet through mainEvent.
        view = Utils.findRequiredView(source, R.id.ivOne, "field 'ivOne' and method 'mainEvent'");
        target.ivOne = Utils.castView(view, R.id.ivOne, "field 'ivOne'", ImageView.class);
        ivOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mainEvent(v);
            }
        });
    }

    /**
     * Clears the target first so that a second call throws. It then nulls the three fields and
     * removes each listener through the stored views, so no click reaches an unbound activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        RuEndActivity target = this.target;
        // A null target means bindings were already cleared, so a repeated call fails instead of
        // running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.flBack = null;
        target.tvBtnNext = null;
        target.ivOne = null;

        // Listeners are removed before the stored references are dropped. Without this the views
        // would keep forwarding clicks to the old activity.
        flBackView.setOnClickListener(null);
        flBackView = null;
        tvBtnNextView.setOnClickListener(null);
        tvBtnNextView = null;
        ivOneView.setOnClickListener(null);
        ivOneView = null;
    }

    /**
     * Set in the constructor and nulled in unbind, so unbind must run after construction and only
     * once.
     */
    private View flBackView;
    private View tvBtnNextView;
    private View ivOneView;
}
