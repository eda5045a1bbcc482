/*
 * Connects a DetailActivity to its layout. The constructor finds thirteen required views under a
 * root view, casts each one to its declared widget type and writes it into the activity's fields.
 * Four of those views are also wired so that taps reach the activity's mainEvent. These four are
 * kept here as well, because unbind detaches their listeners after it has cleared the activity's
 * fields. A binding can be unbound once; a second call throws.
 */
package com.app.boss.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.Keep;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.f385.boss.R;

public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private DetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener on the flBack view; the next three View
   * fields do the same for their views.
   */
  private View flBackView;

  private View tvBtnLeftView;

  private View tvBtnRightView;

  private View tvIntoView;

  @Keep
  public DetailActivity_ViewBinding(DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Keep
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if R.id.flBack is
    // absent, so a layout without it fails at bind time rather than later through a null field.
    view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'mainEvent'");
    // castView throws if the found view is not a FrameLayout. The same find, cast, remember and
    // listen sequence repeats for tvBtnLeft, tvBtnRight and tvInto.
    target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
    flBackView = view;
    // The debouncing listener filters rapid repeat taps before they reach mainEvent, which tells
    // the four views apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBtnLeft, "field 'tvBtnLeft' and method 'mainEvent'");
    target.tvBtnLeft = Utils.castView(view, R.id.tvBtnLeft, "field 'tvBtnLeft'", TextView.class);
    tvBtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBtnRight, "field 'tvBtnRight' and method 'mainEvent'");
    target.tvBtnRight = Utils.castView(view, R.id.tvBtnRight, "field 'tvBtnRight'", TextView.class);
    tvBtnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInto, "field 'tvInto' and method 'mainEvent'");
    target.tvInto = Utils.castView(view, R.id.tvInto, "field 'tvInto'", TextView.class);
    tvIntoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    // These nine views get no listener, so one lookup-and-cast call is enough and nothing about
    // them is tracked for unbind.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.ivShopImg = Utils.findRequiredViewAsType(source, R.id.ivShopImg, "field 'ivShopImg'", ImageView.class);
    target.tvFdTime = Utils.findRequiredViewAsType(source, R.id.tvFdTime, "field 'tvFdTime'", TextView.class);
    target.tvQdTime = Utils.findRequiredViewAsType(source, R.id.tvQdTime, "field 'tvQdTime'", TextView.class);
    target.tvQdChao = Utils.findRequiredViewAsType(source, R.id.tvQdChao, "field 'tvQdChao'", TextView.class);
    target.tvDoneTime = Utils.findRequiredViewAsType(source, R.id.tvDoneTime, "field 'tvDoneTime'", TextView.class);
    target.tvPsChao = Utils.findRequiredViewAsType(source, R.id.tvPsChao, "field 'tvPsChao'", TextView.class);
    target.llQd = Utils.findRequiredViewAsType(source, R.id.llQd, "field 'llQd'", LinearLayout.class);
    target.llDone = Utils.findRequiredViewAsType(source, R.id.llDone, "field 'llDone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // Because this.target is cleared right after this check, a second unbind fails fast here
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBack = null;
    target.tvBtnLeft = null;
    target.tvBtnRight = null;
    target.tvInto = null;
    target.tvOrderNo = null;
    target.ivShopImg = null;
    target.tvFdTime = null;
    target.tvQdTime = null;
    target.tvQdChao = null;
    target.tvDoneTime = null;
    target.tvPsChao = null;
    target.llQd = null;
    target.llDone = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvBtnLeftView.setOnClickListener(null);
    tvBtnLeftView = null;
    tvBtnRightView.setOnClickListener(null);
    tvBtnRightView = null;
    tvIntoView.setOnClickListener(null);
    tvIntoView = null;
  }
}
