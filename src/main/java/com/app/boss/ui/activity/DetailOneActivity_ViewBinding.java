/*
 * Binds DetailOneActivity's four views from a root view and forwards taps on flBack and tvBtnInto
 * to the activity's mainEvent. unbind reverses this by clearing the fields and detaching those two
 * listeners. The tappable views are kept in fields because unbind still needs them after the
 * activity's own references are gone.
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

public class DetailOneActivity_ViewBinding implements Unbinder {
  private DetailOneActivity target;

  private View flBackView;

  private View tvBtnIntoView;

  @Keep
  public DetailOneActivity_ViewBinding(DetailOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Keep
  public DetailOneActivity_ViewBinding(final DetailOneActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the layout lacks the id; castView
    // throws if the view has a different type.
    view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'mainEvent'");
    target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    // ivPhoto and tvOrderNo have no listener, so each is found and cast in one call and not
    // tracked for unbind.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvBtnInto, "field 'tvBtnInto' and method 'mainEvent'");
    target.tvBtnInto = Utils.castView(view, R.id.tvBtnInto, "field 'tvBtnInto'", TextView.class);
    tvBtnIntoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailOneActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBack = null;
    target.ivPhoto = null;
    target.tvBtnInto = null;
    target.tvOrderNo = null;

    flBackView.setOnClickListener(null);
    flBackView = null;
    tvBtnIntoView.setOnClickListener(null);
    tvBtnIntoView = null;
  }
}
