/*
 * Connects UpSuccessActivity's flBack and tvBack fields to their views and gives each a debouncing
 * click listener that forwards to mainEvent. Each clickable view is kept in its own field so
 * unbind can detach both listeners and clear the activity's references. Calling unbind a second
 * time throws.
 */
package com.app.boss.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.f385.boss.R;

public class UpSuccessActivity_ViewBinding implements Unbinder {
  private UpSuccessActivity target;

  /**
   * One stored view per clicked id, so each listener can be cleared separately in unbind.
   */
  private View flBackView;

  private View tvBackView;

  @UiThread
  public UpSuccessActivity_ViewBinding(UpSuccessActivity target) {
    // Searches the window's decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpSuccessActivity_ViewBinding(final UpSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the message names the field and
    // method so the failure points to this binding.
    view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'mainEvent'");
    target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    // The local variable is reused for the second view after the first one has been saved in
    // flBackView.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'mainEvent'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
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
    UpSuccessActivity target = this.target;
    // Guards against a double unbind: target is set to null on the first call, so the second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBack = null;
    target.tvBack = null;

    // Listeners are removed so the views no longer call back into the finished activity.
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
