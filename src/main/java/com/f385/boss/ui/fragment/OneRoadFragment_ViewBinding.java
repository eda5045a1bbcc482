/*
 * Connects OneRoadFragment's indexableLayout field to the view with id indexableLayout inside the
 * given root view, and sets the field back to null on unbind.
 */
package com.f385.boss.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.f385.boss.R;
import com.f385.boss.indexablerv.IndexableLayout;

public class OneRoadFragment_ViewBinding implements Unbinder {
  private OneRoadFragment target;

  @UiThread
  public OneRoadFragment_ViewBinding(OneRoadFragment target, View source) {
    this.target = target;

    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneRoadFragment target = this.target;
    // target is cleared by the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexableLayout = null;
  }
}
