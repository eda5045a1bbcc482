/*
 * Connects VipActivity's four annotated fields to their views by id. flBack, tvBtnOk and llXieYi
 * each get a debouncing click listener that calls mainEvent, and mRecyclerView is only assigned.
 * unbind clears the four fields and the three listeners, and it throws if it is called again.
 */
package com.app.boss.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.f385.boss.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  /**
   * A stored view per clickable id, kept so that unbind can detach each listener.
   */
  private View flBackView;

  private View tvBtnOkView;

  private View llXieYiView;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // Binds against the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the layout, with a message that names
    // the field and the handler.
    view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'mainEvent'");
    target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    // The recycler view has no click handler, so no view is stored for it.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The local variable is reused for each clickable view once the previous one has been saved in
    // its own field.
    view = Utils.findRequiredView(source, R.id.tvBtnOk, "field 'tvBtnOk' and method 'mainEvent'");
    target.tvBtnOk = Utils.castView(view, R.id.tvBtnOk, "field 'tvBtnOk'", TextView.class);
    tvBtnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llXieYi, "field 'llXieYi' and method 'mainEvent'");
    target.llXieYi = Utils.castView(view, R.id.llXieYi, "field 'llXieYi'", LinearLayout.class);
    llXieYiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBack = null;
    target.mRecyclerView = null;
    target.tvBtnOk = null;
    target.llXieYi = null;

    // All three listeners are removed so that late clicks cannot reach a finished activity through
    // mainEvent.
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvBtnOkView.setOnClickListener(null);
    tvBtnOkView = null;
    llXieYiView.setOnClickListener(null);
    llXieYiView = null;
  }
}
