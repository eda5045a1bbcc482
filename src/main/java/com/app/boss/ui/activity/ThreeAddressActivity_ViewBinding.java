/*
 * Connects ThreeAddressActivity's annotated fields to views in the layout: the constructor looks
 * up flBack, tvName and mRecyclerView by id, assigns them, and attaches a debouncing click
 * listener on flBack that calls mainEvent. unbind undoes all of this and can run only once.
 */
package com.app.boss.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.f385.boss.R;

public class ThreeAddressActivity_ViewBinding implements Unbinder {
  private ThreeAddressActivity target;

  private View view;

  @UiThread
  public ThreeAddressActivity_ViewBinding(ThreeAddressActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreeAddressActivity_ViewBinding(final ThreeAddressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'mainEvent'");
    target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
    // The clickable view is kept so that unbind can remove its listener.
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeAddressActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBack = null;
    target.tvName = null;
    target.mRecyclerView = null;

    view.setOnClickListener(null);
    view = null;
  }
}
