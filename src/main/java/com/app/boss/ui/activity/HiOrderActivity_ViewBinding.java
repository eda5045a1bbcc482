/*
 * Connects HiOrderActivity's annotated fields, including the two layouts onResponse toggles, to
 * views under a layout root and sends back-button clicks to mainEvent; unbind clears them again.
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

public class HiOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private HiOrderActivity target;

  /**
   * The back view is kept so unbind can detach its listener after the target's fields are cleared.
   */
  private View flBackView;

  @UiThread
  public HiOrderActivity_ViewBinding(HiOrderActivity target) {
    // Using the decor view as root lets every id in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HiOrderActivity_ViewBinding(final HiOrderActivity target, View source) {
    this.target = target;

    View view;
    // Missing ids make these required lookups fail at once. The description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'mainEvent'");
    target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
    flBackView = view;
    // The debouncing listener drops repeated quick clicks before calling mainEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // onResponse changes the visibility of llTop and llTwo, so both must be present in the layout.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", RelativeLayout.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.llTwo, "field 'llTwo'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HiOrderActivity target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBack = null;
    target.mRecyclerView = null;
    target.llTop = null;
    target.llTwo = null;
    target.refreshLayout = null;

    // Removing the listener stops later clicks from reaching an activity whose fields are cleared.
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
