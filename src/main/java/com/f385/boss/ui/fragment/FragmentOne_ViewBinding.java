/*
 * Binds FragmentOne's list, empty-state and refresh views to its fields by id and type, and unbind
 * sets them back to null. Binding fails if a required id is missing or has another type. A second
 * unbind finds target already null and throws IllegalStateException.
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
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class FragmentOne_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind clears it first, so a repeated call is detected.
   */
  private FragmentOne target;

  @UiThread
  public FragmentOne_ViewBinding(FragmentOne target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", RelativeLayout.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.llTwo, "field 'llTwo'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOne target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.llTop = null;
    target.llTwo = null;
    target.refreshLayout = null;
  }
}
