/*
 * Butter Knife binder that finds NewsActivity's views under a root view, stores them in the
 * activity's fields, and sends clicks on the back frame to mainEvent through a debouncing
 * listener. The one-argument constructor uses the window's decor view as the root. unbind reverses
 * the binding, and a second call throws.
 */
package com.app.boss.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.f385.boss.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class NewsActivity_ViewBinding implements Unbinder {
    private NewsActivity target;

    private View flBackView;

    @UiThread
    public NewsActivity_ViewBinding(NewsActivity target) {
        // The decor view only holds these ids once the activity's content view is set, so this
        // constructor must run after setContentView; otherwise findRequiredView throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsActivity_ViewBinding(final NewsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'mainEvent'");
        target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
        // The clickable view is kept so that unbind can detach its listener; the other views need
        // no listener and are only stored on the target.
        flBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mainEvent(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", RelativeLayout.class);
        target.llTwo = Utils.findRequiredViewAsType(source, R.id.llTwo, "field 'llTwo'", RelativeLayout.class);
        // The layout id is refresh while the field is refreshLayout, so the id and the field name
        // do not match here.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NewsActivity target = this.target;
        // Clearing target first means a second unbind reaches this check and throws instead of
        // nulling fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.flBack = null;
        target.mRecyclerView = null;
        target.llTop = null;
        target.llTwo = null;
        target.refreshLayout = null;

        flBackView.setOnClickListener(null);
        flBackView = null;
    }
}
