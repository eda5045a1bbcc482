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

/**
 * Connects IdeaActivity's annotated fields to views under a layout root and routes two clickable
 * views, back and OK, to the same mainEvent, which tells them apart by view id. unbind clears the
 * fields and both listeners.
 */
public class IdeaActivity_ViewBinding implements Unbinder {
  private IdeaActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener.
   */
  private View flBackView;

  private View tvBtnOkView;

  @UiThread
  public IdeaActivity_ViewBinding(IdeaActivity target) {
    // The decor view is the lookup root, so every id in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdeaActivity_ViewBinding(final IdeaActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup fails at once if the id is missing, naming the field and method in the
    // error.
    view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'mainEvent'");
    target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    // These four views are only looked up and cast. No listeners are attached to them here.
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'edtContent'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    // The same view variable is reused. Its listener sends the OK button to mainEvent, which then
    // runs the submit checks.
    view = Utils.findRequiredView(source, R.id.tvBtnOk, "field 'tvBtnOk' and method 'mainEvent'");
    target.tvBtnOk = Utils.castView(view, R.id.tvBtnOk, "field 'tvBtnOk'", TextView.class);
    tvBtnOkView = view;
    // Debouncing drops quick repeat taps, which limits duplicate feedback submissions.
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
    IdeaActivity target = this.target;
    // A second unbind call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBack = null;
    target.edtContent = null;
    target.tvNum = null;
    target.edtName = null;
    target.edtPhone = null;
    target.tvBtnOk = null;

    // Both stored views lose their listeners, so clicks after unbind do not call into the
    // activity.
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvBtnOkView.setOnClickListener(null);
    tvBtnOkView = null;
  }
}
