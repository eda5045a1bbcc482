/*
 * Connects MineActivity to its layout: given the activity and a root view, it looks up each bound
 * id, stores the typed view in the activity's field and, for twelve clickable views, installs a
 * listener that forwards the click to mainEvent. It keeps its own references to those clickable
 * views so that unbind can remove their listeners after clearing every field it set. Every lookup
 * is required, so the layout must already be in place when this is built, and unbind may run only
 * once.
 */
package com.app.boss.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.f385.boss.R;
import com.app.boss.view.NiceImageView;

public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and this null is how a second unbind call is detected.
   */
  private MineActivity target;

  /**
   * Each view field of this kind keeps a clickable view so unbind can remove its listener after
   * the activity's own field is cleared.
   */
  private View viewFlBack;

  private View viewIvHead;

  private View viewFlRightInto;

  private View viewLlZhangDan;

  private View viewLlWallet;

  private View viewLlNews;

  private View viewLlShare;

  private View viewLlFind;

  private View viewLlHelp;

  private View viewLlIdea;

  private View viewLlVersion;

  private View viewFlOff;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // Searches from the window's decor view, so the activity's content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from the layout, so a
    // missing view fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'mainEvent'");
    target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
    viewFlBack = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding the view to
    // mainEvent, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'mainEvent'");
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", NiceImageView.class);
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    // tvName and tvPhone take no clicks, so they are looked up and cast in one step and get no
    // view field of their own.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flRightInto, "field 'flRightInto' and method 'mainEvent'");
    target.flRightInto = Utils.castView(view, R.id.flRightInto, "field 'flRightInto'", FrameLayout.class);
    viewFlRightInto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llZhangDan, "field 'llZhangDan' and method 'mainEvent'");
    target.llZhangDan = Utils.castView(view, R.id.llZhangDan, "field 'llZhangDan'", LinearLayout.class);
    viewLlZhangDan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWallet, "field 'llWallet' and method 'mainEvent'");
    target.llWallet = Utils.castView(view, R.id.llWallet, "field 'llWallet'", LinearLayout.class);
    viewLlWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llNews, "field 'llNews' and method 'mainEvent'");
    target.llNews = Utils.castView(view, R.id.llNews, "field 'llNews'", LinearLayout.class);
    viewLlNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShare, "field 'llShare' and method 'mainEvent'");
    target.llShare = Utils.castView(view, R.id.llShare, "field 'llShare'", LinearLayout.class);
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFind, "field 'llFind' and method 'mainEvent'");
    target.llFind = Utils.castView(view, R.id.llFind, "field 'llFind'", LinearLayout.class);
    viewLlFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llHelp, "field 'llHelp' and method 'mainEvent'");
    target.llHelp = Utils.castView(view, R.id.llHelp, "field 'llHelp'", LinearLayout.class);
    viewLlHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llIdea, "field 'llIdea' and method 'mainEvent'");
    target.llIdea = Utils.castView(view, R.id.llIdea, "field 'llIdea'", LinearLayout.class);
    viewLlIdea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    // tvVersion, like the name and phone labels, is display-only and gets no listener.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llVersion, "field 'llVersion' and method 'mainEvent'");
    target.llVersion = Utils.castView(view, R.id.llVersion, "field 'llVersion'", LinearLayout.class);
    viewLlVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flOff, "field 'flOff' and method 'mainEvent'");
    target.flOff = Utils.castView(view, R.id.flOff, "field 'flOff'", FrameLayout.class);
    viewFlOff = view;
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
    // The target is read and then nulled before anything else, so a repeated call finds null and
    // throws.
    MineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these leaves the activity holding no view references after unbinding.
    target.flBack = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.flRightInto = null;
    target.llZhangDan = null;
    target.llWallet = null;
    target.llNews = null;
    target.llShare = null;
    target.llFind = null;
    target.llHelp = null;
    target.llIdea = null;
    target.tvVersion = null;
    target.llVersion = null;
    target.flOff = null;

    // Each listener holds the target through the constructor parameter it captured, so removing it
    // stops the views from keeping the activity reachable.
    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewFlRightInto.setOnClickListener(null);
    viewFlRightInto = null;
    viewLlZhangDan.setOnClickListener(null);
    viewLlZhangDan = null;
    viewLlWallet.setOnClickListener(null);
    viewLlWallet = null;
    viewLlNews.setOnClickListener(null);
    viewLlNews = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    viewLlFind.setOnClickListener(null);
    viewLlFind = null;
    viewLlHelp.setOnClickListener(null);
    viewLlHelp = null;
    viewLlIdea.setOnClickListener(null);
    viewLlIdea = null;
    viewLlVersion.setOnClickListener(null);
    viewLlVersion = null;
    viewFlOff.setOnClickListener(null);
    viewFlOff = null;
  }
}
