/*
 * Binds RuThreeActivity's fields to its layout views and sends clicks on flBack, tvBtnNext and
 * ivPhoto to mainEvent. The constructor finds and casts each required view and keeps the clickable
 * ones so unbind can detach their listeners. unbind sets the activity's bound fields to null and
 * can succeed only once.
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

public class RuThreeActivity_ViewBinding implements Unbinder {
  private RuThreeActivity target;

  private View flBackView;
  private View tvBtnNextView;
  private View ivPhotoView;

  @UiThread
  public RuThreeActivity_ViewBinding(RuThreeActivity target) {
    // Looks views up under the decor view, so the layout must already be set; a missing id makes
    // the required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RuThreeActivity_ViewBinding(final RuThreeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'mainEvent'");
    target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBtnNext, "field 'tvBtnNext' and method 'mainEvent'");
    target.tvBtnNext = Utils.castView(view, R.id.tvBtnNext, "field 'tvBtnNext'", TextView.class);
    tvBtnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainEvent(p0);
      }
    });
    // edtCode has no click handler; mainEvent only reads its text when Next is tapped.
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'edtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto' and method 'mainEvent'");
    target.ivPhoto = Utils.castView(view, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    ivPhotoView = view;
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
    RuThreeActivity target = this.target;
    // target also serves as the bound flag: it is set to null here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBack = null;
    target.tvBtnNext = null;
    target.edtCode = null;
    target.ivPhoto = null;

    // Clearing the listeners keeps a late click from calling mainEvent after the fields above are
    // null.
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvBtnNextView.setOnClickListener(null);
    tvBtnNextView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
  }
}
