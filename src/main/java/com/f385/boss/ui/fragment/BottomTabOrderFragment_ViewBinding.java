/*
 * Connects BottomTabOrderFragment's annotated fields to views in its inflated layout and sends
 * eight views' clicks to tab4Event. The constructor finds each view by id, failing through Utils
 * when a required view is missing or has the wrong type, and keeps each clickable view so unbind
 * can remove its listener. unbind nulls the fragment's view fields and listeners, and a second
 * call throws.
 */
package com.f385.boss.ui.fragment;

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

public class BottomTabOrderFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings are already
   * released.
   */
  private BottomTabOrderFragment target;

  /**
   * This field and the seven below keep the clickable views only so unbind can detach their
   * listeners after the fragment's fields are cleared.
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
   * Must run on the UI thread with the fragment's root view as source. Clickable views are found
   * once, cast into the field and given a listener. Views with no click handler use
   * findRequiredViewAsType, which finds and casts in one step.
   */
  @UiThread
  public BottomTabOrderFragment_ViewBinding(final BottomTabOrderFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.flMine, "field 'flMine' and method 'tab4Event'");
    target.flMine = Utils.castView(view, R.id.flMine, "field 'flMine'", FrameLayout.class);
    viewFlMine = view;
    // DebouncingOnClickListener ignores clicks that come right after another one, so a quick
    // double tap calls tab4Event only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab4Event(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabOne, "field 'tabOne' and method 'tab4Event'");
    target.tabOne = Utils.castView(view, R.id.tabOne, "field 'tabOne'", RelativeLayout.class);
    viewTabOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab4Event(p0);
      }
    });
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    target.tvNumOne = Utils.findRequiredViewAsType(source, R.id.tvNumOne, "field 'tvNumOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tabTwo, "field 'tabTwo' and method 'tab4Event'");
    target.tabTwo = Utils.castView(view, R.id.tabTwo, "field 'tabTwo'", RelativeLayout.class);
    viewTabTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab4Event(p0);
      }
    });
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
    target.tvNumTwo = Utils.findRequiredViewAsType(source, R.id.tvNumTwo, "field 'tvNumTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tabThree, "field 'tabThree' and method 'tab4Event'");
    target.tabThree = Utils.castView(view, R.id.tabThree, "field 'tabThree'", RelativeLayout.class);
    viewTabThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab4Event(p0);
      }
    });
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tvThree, "field 'tvThree'", TextView.class);
    target.tvNumThree = Utils.findRequiredViewAsType(source, R.id.tvNumThree, "field 'tvNumThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tabFour, "field 'tabFour' and method 'tab4Event'");
    target.tabFour = Utils.castView(view, R.id.tabFour, "field 'tabFour'", RelativeLayout.class);
    viewTabFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab4Event(p0);
      }
    });
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tvFour, "field 'tvFour'", TextView.class);
    target.tvNumFour = Utils.findRequiredViewAsType(source, R.id.tvNumFour, "field 'tvNumFour'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.flRight, "field 'flRight' and method 'tab4Event'");
    target.flRight = Utils.castView(view, R.id.flRight, "field 'flRight'", FrameLayout.class);
    viewFlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab4Event(p0);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSendOrder, "field 'tvSendOrder' and method 'tab4Event'");
    target.tvSendOrder = Utils.castView(view, R.id.tvSendOrder, "field 'tvSendOrder'", TextView.class);
    viewTvSendOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab4Event(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llInto, "field 'llInto' and method 'tab4Event'");
    target.llInto = Utils.castView(view, R.id.llInto, "field 'llInto'", LinearLayout.class);
    viewLlInto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab4Event(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
  }

  /**
   * Copies target into a local before clearing the field, so a second call sees null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    BottomTabOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are removed through the saved views because the fragment's fields were set to null
    // above.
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
