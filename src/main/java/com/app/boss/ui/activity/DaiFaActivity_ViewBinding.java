/*
 * Binds DaiFaActivity's back frame and RecyclerView on the UI thread. The back frame gets a
 * debouncing listener that forwards to mainEvent and is kept here so unbind can detach it. unbind
 * clears both activity fields and throws if it runs a second time.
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

public class DaiFaActivity_ViewBinding implements Unbinder {
  private DaiFaActivity target;

  private View viewFlBack;

  @UiThread
  public DaiFaActivity_ViewBinding(DaiFaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DaiFaActivity_ViewBinding(DaiFaActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'mainEvent'");
    target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
    viewFlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    // The list needs no click handling, so it is only found and type-checked.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaiFaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBack = null;
    target.mRecyclerView = null;

    // Detaching the listener stops later taps from calling mainEvent on the released activity.
    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
  }
}
