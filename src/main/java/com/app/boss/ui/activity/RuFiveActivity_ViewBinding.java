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

/**
 * Connects RuFiveActivity to its layout. The constructor finds six views under the source view,
 * stores each in the matching activity field and gives it a debouncing click listener that calls
 * mainEvent. unbind undoes this once, clearing the activity's fields and the listeners; a second
 * call throws.
 */
public class RuFiveActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses it to detect a repeated call.
   */
  private RuFiveActivity target;

  /**
   * Each bound view is kept here as well as in the activity, so unbind can still detach its
   * listener after the activity fields are cleared.
   */
  private View viewFlBack;

  private View viewTvBtnNext;

  private View viewTvbtnOne;

  private View viewIvOne;

  private View viewTvbtnTwo;

  private View viewIvTwo;

  @UiThread
  public RuFiveActivity_ViewBinding(RuFiveActivity target) {
    // Uses the window's decor view as the search root, so any ID in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order; the first missing or wrongly typed view stops binding with an
   * exception, and the later fields stay unset.
   */
  @UiThread
  public RuFiveActivity_ViewBinding(final RuFiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the ID is missing from the layout, and
    // castView fails if the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'mainEvent'");
    target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
    viewFlBack = view;
    // Every clickable view gets its own listener object. All of them forward to mainEvent, which
    // tells them apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBtnNext, "field 'tvBtnNext' and method 'mainEvent'");
    target.tvBtnNext = Utils.castView(view, R.id.tvBtnNext, "field 'tvBtnNext'", TextView.class);
    viewTvBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvbtnOne, "field 'tvbtnOne' and method 'mainEvent'");
    target.tvbtnOne = Utils.castView(view, R.id.tvbtnOne, "field 'tvbtnOne'", TextView.class);
    viewTvbtnOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOne, "field 'ivOne' and method 'mainEvent'");
    target.ivOne = Utils.castView(view, R.id.ivOne, "field 'ivOne'", ImageView.class);
    viewIvOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvbtnTwo, "field 'tvbtnTwo' and method 'mainEvent'");
    target.tvbtnTwo = Utils.castView(view, R.id.tvbtnTwo, "field 'tvbtnTwo'", TextView.class);
    viewTvbtnTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTwo, "field 'ivTwo' and method 'mainEvent'");
    target.ivTwo = Utils.castView(view, R.id.ivTwo, "field 'ivTwo'", ImageView.class);
    viewIvTwo = view;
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
    RuFiveActivity target = this.target;
    // Nulling target before clearing the fields makes any later unbind call throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBack = null;
    target.tvBtnNext = null;
    target.tvbtnOne = null;
    target.ivOne = null;
    target.tvbtnTwo = null;
    target.ivTwo = null;

    // Removing the listeners drops their references to the activity.
    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
    viewTvBtnNext.setOnClickListener(null);
    viewTvBtnNext = null;
    viewTvbtnOne.setOnClickListener(null);
    viewTvbtnOne = null;
    viewIvOne.setOnClickListener(null);
    viewIvOne = null;
    viewTvbtnTwo.setOnClickListener(null);
    viewTvbtnTwo = null;
    viewIvTwo.setOnClickListener(null);
    viewIvTwo = null;
  }
}
