/*
 * Binds FragmentThree's four view fields for ButterKnife: the constructor looks each one up by id
 * in source and assigns it into the fragment, and unbind sets them back to null, once per binding.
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

public class FragmentThree_ViewBinding implements Unbinder {
  private FragmentThree target;

  @UiThread
  public FragmentThree_ViewBinding(FragmentThree target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all four views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", RelativeLayout.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.llTwo, "field 'llTwo'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentThree target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so even a later failure leaves the
    // binding marked as cleared.
    this.target = null;

    target.mRecyclerView = null;
    target.llTop = null;
    target.llTwo = null;
    target.refreshLayout = null;
  }
}
