/*
 * Looks up the set-password screen's views under a source view, stores them in the PwdActivity's
 * fields, and gives four of them (flBack, flOpenOne, flOpenTwo, tvBtnOk) a click listener that
 * passes the tapped view to mainEvent. The constructor must run on the UI thread once the layout
 * is in place. unbind reverses both steps and may be called only once.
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

/**
 * Binds the set-password screen's views and routes their clicks to mainEvent.
 */
public class PwdActivity_ViewBinding implements Unbinder {
  private PwdActivity target;

  /**
   * Each clickable view is also kept here, because unbind nulls the activity's field first and
   * still has to remove the listener from the view afterwards.
   */
  private View viewFlBack;

  private View viewFlOpenOne;

  private View viewFlOpenTwo;

  private View viewTvBtnOk;

  @UiThread
  public PwdActivity_ViewBinding(PwdActivity target) {
    // The window's decor view is the search root, so setContentView must already have run or every
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdActivity_ViewBinding(PwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when source has no view with this id, and
    // castView throws when it is not a FrameLayout; the quoted text is used only in those
    // messages.
    view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'mainEvent'");
    target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
    viewFlBack = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and sets it again
    // by a post to the main thread, so a quick double tap reaches mainEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.flOpenOne, "field 'flOpenOne' and method 'mainEvent'");
    target.flOpenOne = Utils.castView(view, R.id.flOpenOne, "field 'flOpenOne'", FrameLayout.class);
    viewFlOpenOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.flOpenTwo, "field 'flOpenTwo' and method 'mainEvent'");
    target.flOpenTwo = Utils.castView(view, R.id.flOpenTwo, "field 'flOpenTwo'", FrameLayout.class);
    viewFlOpenTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    // These four views get no listener, so each is found and cast in a single call.
    target.edtNewCode = Utils.findRequiredViewAsType(source, R.id.edtNewCode, "field 'edtNewCode'", EditText.class);
    target.edtPassWord = Utils.findRequiredViewAsType(source, R.id.edtPassWord, "field 'edtPassWord'", EditText.class);
    target.ivOpenOne = Utils.findRequiredViewAsType(source, R.id.ivOpenOne, "field 'ivOpenOne'", ImageView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdActivity target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBack = null;
    target.flOpenOne = null;
    target.flOpenTwo = null;
    target.edtNewCode = null;
    target.edtPassWord = null;
    target.ivOpenOne = null;
    target.ivOpenTwo = null;
    target.tvBtnOk = null;

    // The listeners captured the activity itself, not this.target, so they must be removed here or
    // a later click would still call mainEvent after the fields are null.
    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
    viewFlOpenOne.setOnClickListener(null);
    viewFlOpenOne = null;
    viewFlOpenTwo.setOnClickListener(null);
    viewFlOpenTwo = null;
    viewTvBtnOk.setOnClickListener(null);
    viewTvBtnOk = null;
  }
}
