/*
 * Binds RuTwoActivity's views for ButterKnife. The constructor looks up five views by id in the
 * given root and stores them in the activity's fields. Clicks on three of them (back, next and
 * send code) go to the activity's mainEvent through debouncing listeners. unbind undoes this by
 * nulling the activity fields and detaching those listeners, and it works only once per binding.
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
import com.app.boss.view.EditTextWithDel;

public class RuTwoActivity_ViewBinding implements Unbinder {
  private RuTwoActivity target;

  private View flBackView;

  private View btnNextView;

  private View sendCodeView;

  @UiThread
  public RuTwoActivity_ViewBinding(RuTwoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must already have set its
    // content view, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RuTwoActivity_ViewBinding(final RuTwoActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is cast into the activity field and also
    // kept in a binding field so unbind can later clear its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'mainEvent'");
    target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
    flBackView = view;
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
    // These two are bound as fields only, with no click handler, so no listener reference is kept
    // for them.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditTextWithDel.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'edtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSendCode, "field 'tvSendCode' and method 'mainEvent'");
    target.tvSendCode = Utils.castView(view, R.id.tvSendCode, "field 'tvSendCode'", TextView.class);
    sendCodeView = view;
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
    RuTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above instead of touching
    // views that were already released.
    this.target = null;

    target.flBack = null;
    target.tvBtnNext = null;
    target.edtPhone = null;
    target.edtCode = null;
    target.tvSendCode = null;

    // The kept views are used here because the activity fields were nulled just above.
    flBackView.setOnClickListener(null);
    flBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
  }
}
