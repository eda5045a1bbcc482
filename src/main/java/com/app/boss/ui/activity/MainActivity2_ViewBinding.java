/*
 * Binds views from the window of a MainActivity2 into that activity's fields and sends clicks on
 * ten of them to its mainEvent method. The constructor looks up every required view, casts it to
 * its field's type and stores each clickable view in a private field. unbind later uses those
 * private fields to remove the listeners, and it nulls both the activity's fields and its own.
 * Construct the binding after the activity's content view is set and call unbind at most once.
 */
package com.app.boss.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.f385.boss.R;
import com.app.boss.view.NoScrollViewPager;

/**
 * MainActivity2的ViewBinding管理类
 *
 */

public class MainActivity2_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; unbind sets it to null to mark the binding as
   * cleared.
   */
  private MainActivity2 target;

  /**
   * Holds the flMine view, not tabFour; unbind uses it to remove the click listener.
   */
  private View tab4View;

  private View tab1View;

  private View tab2View;

  private View tab3View;

  /**
   * Holds the tabFour view.
   */
  private View tabView;

  private View flRightView;

  private View tvSendOrderView;

  private View llIntoView;

  private View settings_tabView;

  private View today_tabView;

  @UiThread
  public MainActivity2_ViewBinding(MainActivity2 target) {
    // Searches the window's whole decor view, so the activity must already have its content view
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity2_ViewBinding(final MainActivity2 target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception that ButterKnife throws if no view with this
    // id exists, so a layout missing flMine fails here at bind time.
    view = Utils.findRequiredView(source, R.id.flMine, "field 'flMine' and method 'mainEvent'");
    // castView also fails with this description if the view is not a FrameLayout, so a layout type
    // change must be matched in the field type.
    target.flMine = Utils.castView(view, R.id.flMine, "field 'flMine'", FrameLayout.class);
    tab4View = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any
    // debounced view is still being handled. Rapid taps on two tabs therefore run mainEvent only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten clickable views send clicks to mainEvent. That method must tell them apart by
        // the View passed in, such as by its id.
        target.mainEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabOne, "field 'tabOne' and method 'mainEvent'");
    target.tabOne = Utils.castView(view, R.id.tabOne, "field 'tabOne'", RelativeLayout.class);
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    // Bound without a listener, so clicks on tvOne reach mainEvent only through its parent tabOne,
    // if at all.
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    target.tvNumOne = Utils.findRequiredViewAsType(source, R.id.tvNumOne, "field 'tvNumOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tabTwo, "field 'tabTwo' and method 'mainEvent'");
    target.tabTwo = Utils.castView(view, R.id.tabTwo, "field 'tabTwo'", RelativeLayout.class);
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
    target.tvNumTwo = Utils.findRequiredViewAsType(source, R.id.tvNumTwo, "field 'tvNumTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tabThree, "field 'tabThree' and method 'mainEvent'");
    target.tabThree = Utils.castView(view, R.id.tabThree, "field 'tabThree'", RelativeLayout.class);
    tab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tvThree, "field 'tvThree'", TextView.class);
    target.tvNumThree = Utils.findRequiredViewAsType(source, R.id.tvNumThree, "field 'tvNumThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tabFour, "field 'tabFour' and method 'mainEvent'");
    target.tabFour = Utils.castView(view, R.id.tabFour, "field 'tabFour'", RelativeLayout.class);
    tabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tvFour, "field 'tvFour'", TextView.class);
    target.tvNumFour = Utils.findRequiredViewAsType(source, R.id.tvNumFour, "field 'tvNumFour'", TextView.class);
    // The layout id viewPager is bound to the field mViewPager. A rename in the layout must
    // update this lookup, not the field name.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.flRight, "field 'flRight' and method 'mainEvent'");
    target.flRight = Utils.castView(view, R.id.flRight, "field 'flRight'", FrameLayout.class);
    flRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    // ivRight gets no listener of its own; its clicks depend on the enclosing flRight.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSendOrder, "field 'tvSendOrder' and method 'mainEvent'");
    target.tvSendOrder = Utils.castView(view, R.id.tvSendOrder, "field 'tvSendOrder'", TextView.class);
    tvSendOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llInto, "field 'llInto' and method 'mainEvent'");
    target.llInto = Utils.castView(view, R.id.llInto, "field 'llInto'", LinearLayout.class);
    llIntoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    // tvNum is display only and so has no private field for unbind.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    // The layout id settings_tab is bound to the field settingTab; the click listener sits on the
    // RadioButton itself.
    view = Utils.findRequiredView(source, R.id.settings_tab, "field 'settingTab' and method 'mainEvent'");
    target.settingTab = Utils.castView(view, R.id.settings_tab, "field 'settingTab'", RadioButton.class);
    settings_tabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.today_tab, "field 'todayTab' and method 'mainEvent'");
    target.todayTab = Utils.castView(view, R.id.today_tab, "field 'todayTab'", RadioButton.class);
    today_tabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainEvent(v);
      }
    });
    // The second pager is a plain ViewPager, unlike mViewPager, which is a NoScrollViewPager.
    target.mViewPagerBottom = Utils.findRequiredViewAsType(source, R.id.fragment_vp, "field 'mViewPagerBottom'", ViewPager.class);
    // The RadioGroup is bound only as a field; any check-change handling belongs to MainActivity2.
    target.mTabRadioGroupBottom = Utils.findRequiredViewAsType(source, R.id.tabs_rg, "field 'mTabRadioGroupBottom'", RadioGroup.class);
  }

  /**
   * A subclass that overrides unbind must call this method so the fields and listeners here are
   * still cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    MainActivity2 target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above even if a later step
    // throws.
    this.target = null;

    // After this block, code in MainActivity2 that reads any of these fields gets null, so it must
    // not touch them after unbind.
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
    target.settingTab = null;
    target.todayTab = null;
    target.mViewPagerBottom = null;
    target.mTabRadioGroupBottom = null;

  // Removing each listener drops the anonymous listener, which captures the activity, from the
  // view before the reference is dropped; all ten views set up in the constructor are handled
  // here.
  tab4View.setOnClickListener(null);
	tab4View = null;
  tab1View.setOnClickListener(null);
	tab1View = null;
  tab2View.setOnClickListener(null);
	tab2View = null;
  tab3View.setOnClickListener(null);
	tab3View = null;
  tabView.setOnClickListener(null);
	tabView = null;
  flRightView.setOnClickListener(null);
	flRightView = null;
  tvSendOrderView.setOnClickListener(null);
	tvSendOrderView = null;
  llIntoView.setOnClickListener(null);
	llIntoView = null;
  settings_tabView.setOnClickListener(null);
	settings_tabView = null;
  today_tabView.setOnClickListener(null);
	today_tabView = null;
  }
}
