/*
 * Binds DetailUpActivity's flBack, ivRiderImg and tvInto from a root view, and sends taps on
 * flBack and tvInto to mainEvent through debouncing listeners. unbind clears the three fields and
 * removes both listeners, and it throws if called a second time.
 */
package com.app.boss.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.Keep;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.f385.boss.R;

public class DetailUpActivity_ViewBinding implements Unbinder {
  private DetailUpActivity target;

  private View flBackView;

  private View tvIntoView;

  @Keep
  public DetailUpActivity_ViewBinding(DetailUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Keep
  public DetailUpActivity_ViewBinding(final DetailUpActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description when R.id.flBack is missing; castView
    // throws when the view is not a FrameLayout.
    view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'mainEvent'");
    target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    // ivRiderImg gets no listener, so it is not kept for unbind.
    target.ivRiderImg = Utils.findRequiredViewAsType(source, R.id.ivRiderImg, "field 'ivRiderImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvInto, "field 'tvInto' and method 'mainEvent'");
    target.tvInto = Utils.castView(view, R.id.tvInto, "field 'tvInto'", TextView.class);
    tvIntoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailUpActivity target = this.target;
    // target is nulled before anything else is cleared, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBack = null;
    target.ivRiderImg = null;
    target.tvInto = null;

    flBackView.setOnClickListener(null);
    flBackView = null;
    tvIntoView.setOnClickListener(null);
    tvIntoView = null;
  }
}
