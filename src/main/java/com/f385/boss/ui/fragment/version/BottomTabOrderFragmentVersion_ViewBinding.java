/*
 * Binds the views of a fragment's layout to the fragment's fields, wires their clicks, and
 * releases all of it on demand. The constructor looks up each view by id in the source view, casts
 * it to its declared type and stores it on the target. For eight clickable views it also installs
 * a debouncing listener that forwards to the target's tab4Event. Those eight views are kept in
 * this binding's own fields, so unbind can still detach their listeners after the target's fields
 * are cleared. The constructor runs once, and unbind may then run only once.
 */
package com.f385.boss.ui.fragment.version;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.f385.boss.R;
import com.app.boss.view.NoScrollViewPager;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class BottomTabOrderFragmentVersion_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; unbind checks for that null to refuse a second call.
   */
  private BottomTabOrderFragmentVersion target;

  /**
   * Kept apart from the target's flMine so unbind can still reach the view to remove its listener;
   * each view field below does the same for its own clickable view.
   */
  private View viewFlMine;

  private View viewTabOne;

  private View viewTabTwo;

  private View viewTabThree;

  private View viewTabFour;

  private View viewFlRight;

  private View viewTvSendOrder;

  private View viewLlInto;

  /**
   * Must run on the UI thread. If an id is missing from source or a view has the wrong class,
   * ButterKnife throws an IllegalStateException whose message carries the description string, so
   * binding fails outright rather than leaving a null field.
   */
  @UiThread
  public BottomTabOrderFragmentVersion_ViewBinding(final BottomTabOrderFragmentVersion target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView is used here instead of findRequiredViewAsType because the
    // plain View is also needed to attach a listener and remember it.
    view = Utils.findRequiredView(source, R.id.flMine, "field 'flMine' and method 'tab4Event'");
    target.flMine = Utils.castView(view, R.id.flMine, "field 'flMine'", FrameLayout.class);
    viewFlMine = view;
    // The debouncing listener ignores rapid repeat clicks. It captures target, so the fragment
    // stays reachable from this view until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight clickable views call this one method, which receives the clicked view so it
        // can tell them apart.
        target.tab4Event(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabOne, "field 'tabOne' and method 'tab4Event'");
    target.tabOne = Utils.castView(view, R.id.tabOne, "field 'tabOne'", RelativeLayout.class);
    viewTabOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tab4Event(v);
      }
    });
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    target.tvNumOne = Utils.findRequiredViewAsType(source, R.id.tvNumOne, "field 'tvNumOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tabTwo, "field 'tabTwo' and method 'tab4Event'");
    target.tabTwo = Utils.castView(view, R.id.tabTwo, "field 'tabTwo'", RelativeLayout.class);
    viewTabTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tab4Event(v);
      }
    });
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
    target.tvNumTwo = Utils.findRequiredViewAsType(source, R.id.tvNumTwo, "field 'tvNumTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tabThree, "field 'tabThree' and method 'tab4Event'");
    target.tabThree = Utils.castView(view, R.id.tabThree, "field 'tabThree'", RelativeLayout.class);
    viewTabThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tab4Event(v);
      }
    });
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tvThree, "field 'tvThree'", TextView.class);
    target.tvNumThree = Utils.findRequiredViewAsType(source, R.id.tvNumThree, "field 'tvNumThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tabFour, "field 'tabFour' and method 'tab4Event'");
    target.tabFour = Utils.castView(view, R.id.tabFour, "field 'tabFour'", RelativeLayout.class);
    viewTabFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tab4Event(v);
      }
    });
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tvFour, "field 'tvFour'", TextView.class);
    target.tvNumFour = Utils.findRequiredViewAsType(source, R.id.tvNumFour, "field 'tvNumFour'", TextView.class);
    // The field and id names differ here: mViewPager comes from R.id.viewPager, just as
    // refreshLayout comes from R.id.refresh below.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.flRight, "field 'flRight' and method 'tab4Event'");
    target.flRight = Utils.castView(view, R.id.flRight, "field 'flRight'", FrameLayout.class);
    viewFlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tab4Event(v);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSendOrder, "field 'tvSendOrder' and method 'tab4Event'");
    target.tvSendOrder = Utils.castView(view, R.id.tvSendOrder, "field 'tvSendOrder'", TextView.class);
    viewTvSendOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tab4Event(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llInto, "field 'llInto' and method 'tab4Event'");
    target.llInto = Utils.castView(view, R.id.llInto, "field 'llInto'", LinearLayout.class);
    viewLlInto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tab4Event(v);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", RelativeLayout.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.llTwo, "field 'llTwo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomTabOrderFragmentVersion target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above rejects any later call.
    this.target = null;

    // Nulls all 22 bound fields so the fragment keeps no views after unbinding.
    target.flMine = null;
    target.tabOne = null;
    target.tvOne = null;
    target.tvNumOne = null;
    target.tabTwo = null;
    target.tvTwo = null;
    target.tvNumTwo = null;
    target.tabThree = null;
    target.tvThree = null;
    target.tvNumThree = null;
    target.tabFour = null;
    target.tvFour = null;
    target.tvNumFour = null;
    target.mViewPager = null;
    target.flRight = null;
    target.ivRight = null;
    target.tvSendOrder = null;
    target.llInto = null;
    target.tvNum = null;
    target.refreshLayout = null;
    target.llTop = null;
    target.llTwo = null;

    // Removing each listener drops its captured reference to the fragment, and forgetting the view
    // leaves this binding holding nothing either.
    viewFlMine.setOnClickListener(null);
    viewFlMine = null;
    viewTabOne.setOnClickListener(null);
    viewTabOne = null;
    viewTabTwo.setOnClickListener(null);
    viewTabTwo = null;
    viewTabThree.setOnClickListener(null);
    viewTabThree = null;
    viewTabFour.setOnClickListener(null);
    viewTabFour = null;
    viewFlRight.setOnClickListener(null);
    viewFlRight = null;
    viewTvSendOrder.setOnClickListener(null);
    viewTvSendOrder = null;
    viewLlInto.setOnClickListener(null);
    viewLlInto = null;
  }
}
