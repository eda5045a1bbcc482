/*
 * Connects DanDetailActivity's annotated fields to the views in its layout and routes clicks on
 * flBack and tvInto to mainEvent. The constructor looks up each view by id and fails at once if a
 * required one is missing. It keeps the two clickable views so that unbind can detach their
 * listeners after nulling every field it set.
 */
package com.app.boss.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.f385.boss.R;

public class DanDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this is how a second unbind is detected.
   */
  private DanDetailActivity target;

  private View flBackView;

  private View tvIntoView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public DanDetailActivity_ViewBinding(DanDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DanDetailActivity_ViewBinding(final DanDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first because the same view needs both the typed field and a click
    // listener. findRequiredView throws when the id is absent.
    view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'mainEvent'");
    target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
    flBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been let
    // through, so a fast double tap calls mainEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    target.tvBtnLeft = Utils.findRequiredViewAsType(source, R.id.tvBtnLeft, "field 'tvBtnLeft'", TextView.class);
    target.tvBtnRight = Utils.findRequiredViewAsType(source, R.id.tvBtnRight, "field 'tvBtnRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvInto, "field 'tvInto' and method 'mainEvent'");
    target.tvInto = Utils.castView(view, R.id.tvInto, "field 'tvInto'", TextView.class);
    tvIntoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.ivShopImg = Utils.findRequiredViewAsType(source, R.id.ivShopImg, "field 'ivShopImg'", ImageView.class);
    target.tvFdTime = Utils.findRequiredViewAsType(source, R.id.tvFdTime, "field 'tvFdTime'", TextView.class);
    target.tvQdTime = Utils.findRequiredViewAsType(source, R.id.tvQdTime, "field 'tvQdTime'", TextView.class);
    target.tvQdChao = Utils.findRequiredViewAsType(source, R.id.tvQdChao, "field 'tvQdChao'", TextView.class);
    target.tvDoneTime = Utils.findRequiredViewAsType(source, R.id.tvDoneTime, "field 'tvDoneTime'", TextView.class);
    target.tvPsChao = Utils.findRequiredViewAsType(source, R.id.tvPsChao, "field 'tvPsChao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DanDetailActivity target = this.target;
    // A second unbind throws instead of running on a null target.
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

    // Removing the listeners drops the anonymous classes' reference to the activity.
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvIntoView.setOnClickListener(null);
    tvIntoView = null;
  }
}
