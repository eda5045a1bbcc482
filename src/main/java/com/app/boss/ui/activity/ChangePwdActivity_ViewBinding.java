/*
 * Binds ChangePwdActivity's views and clicks on the UI thread. The constructor finds each required
 * view under the source root, casts it into the activity's field and, for the five clickable
 * views, attaches a debouncing listener that forwards to mainEvent. Those five views are also kept
 * here so unbind can detach their listeners. unbind clears the activity's fields and may run only
 * once.
 */
package com.app.boss.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.f385.boss.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  /**
   * Kept so unbind can remove the click listener; the same holds for the other view fields.
   */
  private View viewFlBack;

  private View viewFlOpenOne;

  private View viewFlOpenTwo;

  private View viewFlOpen;

  private View viewTvBtnOk;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing; the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'mainEvent'");
    target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
    viewFlBack = view;
    // DebouncingOnClickListener passes taps on to doClick, which hands the view to mainEvent so
    // its id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    // Views without click handling are only found, type-checked and assigned.
    target.edtNewCode = Utils.findRequiredViewAsType(source, R.id.edtNewCode, "field 'edtNewCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.flOpenOne, "field 'flOpenOne' and method 'mainEvent'");
    target.flOpenOne = Utils.castView(view, R.id.flOpenOne, "field 'flOpenOne'", FrameLayout.class);
    viewFlOpenOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    target.ivOpenOne = Utils.findRequiredViewAsType(source, R.id.ivOpenOne, "field 'ivOpenOne'", ImageView.class);
    target.edtPassWord = Utils.findRequiredViewAsType(source, R.id.edtPassWord, "field 'edtPassWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.flOpenTwo, "field 'flOpenTwo' and method 'mainEvent'");
    target.flOpenTwo = Utils.castView(view, R.id.flOpenTwo, "field 'flOpenTwo'", FrameLayout.class);
    viewFlOpenTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    target.ivOpenTwo = Utils.findRequiredViewAsType(source, R.id.ivOpenTwo, "field 'ivOpenTwo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvBtnOk, "field 'tvBtnOk' and method 'mainEvent'");
    target.tvBtnOk = Utils.castView(view, R.id.tvBtnOk, "field 'tvBtnOk'", TextView.class);
    viewTvBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    target.edtOldCode = Utils.findRequiredViewAsType(source, R.id.edtOldCode, "field 'edtOldCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.flOpen, "field 'flOpen' and method 'mainEvent'");
    target.flOpen = Utils.castView(view, R.id.flOpen, "field 'flOpen'", FrameLayout.class);
    viewFlOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.ivOpen, "field 'ivOpen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBack = null;
    target.edtNewCode = null;
    target.flOpenOne = null;
    target.ivOpenOne = null;
    target.edtPassWord = null;
    target.flOpenTwo = null;
    target.ivOpenTwo = null;
    target.tvBtnOk = null;
    target.edtOldCode = null;
    target.flOpen = null;
    target.ivOpen = null;

    // Listeners are detached so the views no longer call into the released activity.
    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
    viewFlOpenOne.setOnClickListener(null);
    viewFlOpenOne = null;
    viewFlOpenTwo.setOnClickListener(null);
    viewFlOpenTwo = null;
    viewTvBtnOk.setOnClickListener(null);
    viewTvBtnOk = null;
    viewFlOpen.setOnClickListener(null);
    viewFlOpen = null;
  }
}
