/*
 * Connects HiOneActivity's annotated fields to views found under a layout root and sends
 * back-button clicks to mainEvent; unbind undoes both.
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
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class HiOneActivity_ViewBinding implements Unbinder {
  private HiOneActivity target;

  /**
   * The back view is kept here so unbind can remove its click listener.
   */
  private View flBackView;

  @UiThread
  public HiOneActivity_ViewBinding(HiOneActivity target) {
    // With no root given, the activity's decor view is used, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HiOneActivity_ViewBinding(final HiOneActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'mainEvent'");
    target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HiOneActivity target = this.target;
    // A second unbind call throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBack = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;

    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
