/*
 * Connects RuOneActivity's fields to the views in its layout and routes clicks on flBack,
 * tvBtnNext, edtType and flInto to mainEvent. The constructor looks up each view by id and casts
 * it to the field's type. For clickable views it keeps a reference so unbind can detach the
 * listener later. unbind clears the activity's fields and these listeners, and it can succeed only
 * once.
 */
package com.app.boss.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.f385.boss.R;

public class RuOneActivity_ViewBinding implements Unbinder {
  private RuOneActivity target;

  private View flBackView;
  private View edtTypeView;
  private View flIntoView;
  private View tvBtnNextView;

  @UiThread
  public RuOneActivity_ViewBinding(RuOneActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set; a
    // missing id makes the required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RuOneActivity_ViewBinding(final RuOneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'mainEvent'");
    target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
    flBackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches mainEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBtnNext, "field 'tvBtnNext' and method 'mainEvent'");
    target.tvBtnNext = Utils.castView(view, R.id.tvBtnNext, "field 'tvBtnNext'", TextView.class);
    tvBtnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    // edtName, edtMaxAddress and edtMixAddress are only looked up: mainEvent reads their text, and
    // they have no click handler.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edtType, "field 'edtType' and method 'mainEvent'");
    target.edtType = Utils.castView(view, R.id.edtType, "field 'edtType'", TextView.class);
    edtTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flInto, "field 'flInto' and method 'mainEvent'");
    target.flInto = Utils.castView(view, R.id.flInto, "field 'flInto'", FrameLayout.class);
    flIntoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    target.edtMaxAddress = Utils.findRequiredViewAsType(source, R.id.edtMaxAddress, "field 'edtMaxAddress'", EditText.class);
    target.edtMixAddress = Utils.findRequiredViewAsType(source, R.id.edtMixAddress, "field 'edtMixAddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RuOneActivity target = this.target;
    // A second unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBack = null;
    target.tvBtnNext = null;
    target.edtName = null;
    target.edtType = null;
    target.flInto = null;
    target.edtMaxAddress = null;
    target.edtMixAddress = null;

    // Detaching the listeners stops the debounced handlers from calling mainEvent on an activity
    // whose bound fields are now null.
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvBtnNextView.setOnClickListener(null);
    tvBtnNextView = null;
    edtTypeView.setOnClickListener(null);
    edtTypeView = null;
    flIntoView.setOnClickListener(null);
    flIntoView = null;
  }
}
