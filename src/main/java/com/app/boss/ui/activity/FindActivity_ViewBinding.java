/*
 * Binds FindActivity's six views from a root view and routes taps on flBack, tvSendCode and
 * tvBtnNext to the activity's mainEvent, which branches on the view id. Those three views are
 * stored here so that unbind can detach their listeners after it has nulled the activity's fields.
 * A second unbind throws.
 */
package com.app.boss.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.Keep;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.f385.boss.R;
import com.app.boss.view.EditTextWithDel;

public class FindActivity_ViewBinding implements Unbinder {
  private FindActivity target;

  private View flBackView;

  private View tvSendCodeView;

  private View tvBtnNextView;

  @Keep
  public FindActivity_ViewBinding(FindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Keep
  public FindActivity_ViewBinding(final FindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is missing,
    // and castView throws if the view is not a FrameLayout, so a layout mismatch fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'mainEvent'");
    target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
    flBackView = view;
    // The debouncing listener filters repeated taps before they reach mainEvent. This matters most
    // for tvSendCode, where each call starts the timer and sends a request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // edtPhone is cast to the custom EditTextWithDel, so the layout must use that class for this
    // id.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditTextWithDel.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'edtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSendCode, "field 'tvSendCode' and method 'mainEvent'");
    target.tvSendCode = Utils.castView(view, R.id.tvSendCode, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBtnNext, "field 'tvBtnNext' and method 'mainEvent'");
    target.tvBtnNext = Utils.castView(view, R.id.tvBtnNext, "field 'tvBtnNext'", TextView.class);
    tvBtnNextView = view;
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
    FindActivity target = this.target;
    // this.target is null only after an earlier unbind, so this check catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBack = null;
    target.tvName = null;
    target.edtPhone = null;
    target.edtCode = null;
    target.tvSendCode = null;
    target.tvBtnNext = null;

    // The stored views are still held here after the activity's fields are cleared, which lets
    // their listeners be removed.
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvBtnNextView.setOnClickListener(null);
    tvBtnNextView = null;
  }
}
