/*
 * Looks up OneSchoolFragment's four bound views by id inside the given root view and assigns them
 * to its fields; unbind sets all four back to null and accepts only one call.
 */
package com.f385.boss.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.f385.boss.R;
import com.app.boss.view.EditTextWithDel;

public class OneSchoolFragment_ViewBinding implements Unbinder {
  private OneSchoolFragment target;

  @UiThread
  public OneSchoolFragment_ViewBinding(OneSchoolFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has a different type, naming
    // the field in its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", RelativeLayout.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.llTwo, "field 'llTwo'", RelativeLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditTextWithDel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneSchoolFragment target = this.target;
    // target is cleared by the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to its views once unbound.
    target.mRecyclerView = null;
    target.llTop = null;
    target.llTwo = null;
    target.edtSearch = null;
  }
}
