/*
 * Connects RuFourActivity to its layout. Seven views under the source are stored in the activity's
 * fields, and the four clickable ones (flBack, tvBtnNext, edtSex, flInto) get debouncing listeners
 * that call mainEvent. unbind clears those fields and listeners once; a second call throws.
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

public class RuFourActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind to mark the bindings as cleared.
   */
  private RuFourActivity target;

  /**
   * Only views with a click listener are kept here, so unbind can detach them.
   */
  private View viewFlBack;

  private View viewTvBtnNext;

  private View viewEdtSex;

  private View viewFlInto;

  @UiThread
  public RuFourActivity_ViewBinding(RuFourActivity target) {
    // Searches from the window's decor view, covering the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RuFourActivity_ViewBinding(final RuFourActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.tvBtnNext, "field 'tvBtnNext' and method 'mainEvent'");
    target.tvBtnNext = Utils.castView(view, R.id.tvBtnNext, "field 'tvBtnNext'", TextView.class);
    viewTvBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    // Input fields without click handling are only looked up and type-checked, with no listener
    // and no extra reference.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edtSex, "field 'edtSex' and method 'mainEvent'");
    target.edtSex = Utils.castView(view, R.id.edtSex, "field 'edtSex'", TextView.class);
    viewEdtSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.flInto, "field 'flInto' and method 'mainEvent'");
    target.flInto = Utils.castView(view, R.id.flInto, "field 'flInto'", FrameLayout.class);
    viewFlInto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    target.edtIdCard = Utils.findRequiredViewAsType(source, R.id.edtIdCard, "field 'edtIdCard'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RuFourActivity target = this.target;
    // Clearing target first turns any repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBack = null;
    target.tvBtnNext = null;
    target.edtName = null;
    target.edtSex = null;
    target.flInto = null;
    target.edtPhone = null;
    target.edtIdCard = null;

    // Removing the listeners drops their references to the activity; the three input fields need
    // no such step.
    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
    viewTvBtnNext.setOnClickListener(null);
    viewTvBtnNext = null;
    viewEdtSex.setOnClickListener(null);
    viewEdtSex = null;
    viewFlInto.setOnClickListener(null);
    viewFlInto = null;
  }
}
