/*
 * Binds RuzhuActivity's six views for ButterKnife. Each view is found by id in the given root,
 * cast into the activity's field and given a debouncing click listener that calls mainEvent, which
 * then switches on the view id. The View copies held here let unbind detach those listeners.
 * unbind nulls the activity fields, clears the listeners and throws if it is called a second time.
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

public class RuzhuActivity_ViewBinding implements Unbinder {
  private RuzhuActivity target;

  private View flBackView;

  private View jianChaView;

  private View shiLeiView;

  private View cameraView;

  private View btnNextView;

  private View photoView;

  @UiThread
  public RuzhuActivity_ViewBinding(RuzhuActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, or a required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RuzhuActivity_ViewBinding(final RuzhuActivity target, View source) {
    this.target = target;

    // Each view goes through the same steps: a required lookup whose description feeds the failure
    // message, a checked cast into the field, keeping the view here, and attaching the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'mainEvent'");
    target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
    flBackView = view;
    // The debouncing listener collapses rapid repeat clicks, so a double tap does not run
    // mainEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJianCha, "field 'tvJianCha' and method 'mainEvent'");
    target.tvJianCha = Utils.castView(view, R.id.tvJianCha, "field 'tvJianCha'", TextView.class);
    jianChaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShiLei, "field 'tvShiLei' and method 'mainEvent'");
    target.tvShiLei = Utils.castView(view, R.id.tvShiLei, "field 'tvShiLei'", TextView.class);
    shiLeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBtnCamera, "field 'tvBtnCamera' and method 'mainEvent'");
    target.tvBtnCamera = Utils.castView(view, R.id.tvBtnCamera, "field 'tvBtnCamera'", TextView.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    // ivPhoto is an ImageView but takes clicks too; in the activity, tapping it opens the photo
    // source sheet.
    view = Utils.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto' and method 'mainEvent'");
    target.ivPhoto = Utils.castView(view, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBtnNext, "field 'tvBtnNext' and method 'mainEvent'");
    target.tvBtnNext = Utils.castView(view, R.id.tvBtnNext, "field 'tvBtnNext'", TextView.class);
    btnNextView = view;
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
    RuzhuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind throws at the check above instead of touching
    // views that were already released.
    this.target = null;

    target.flBack = null;
    target.tvJianCha = null;
    target.tvShiLei = null;
    target.tvBtnCamera = null;
    target.ivPhoto = null;
    target.tvBtnNext = null;

    // Listeners are cleared through the views kept here, since the activity fields were already
    // nulled above.
    flBackView.setOnClickListener(null);
    flBackView = null;
    jianChaView.setOnClickListener(null);
    jianChaView = null;
    shiLeiView.setOnClickListener(null);
    shiLeiView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    photoView.setOnClickListener(null);
    photoView = null;
  }
}
