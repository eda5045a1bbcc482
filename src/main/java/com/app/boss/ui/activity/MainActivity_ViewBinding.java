/*
 * Connects the MainActivity layout to its activity. The constructor looks up nineteen views by id
 * and assigns each to a field of the activity. Eight of them also get a click listener that hands
 * the clicked view to the activity's mainEvent. State is shared only through those fields and the
 * eight View references held here. unbind undoes the work exactly once and throws if called again.
 */
package com.app.boss.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.Keep;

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

/**
 * Binds the views of a MainActivity layout to the activity's fields and routes every clickable one
 * to mainEvent. Holds the view references itself so unbind can detach the listeners after the
 * activity's fields are cleared.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind. unbind reads it to reject a second call.
     */
    private MainActivity target;

    /**
     * References to the eight clickable views, held here because unbind nulls the activity's own
     * fields before it removes the listeners.
     */
    private View flMineView;
    private View tabOneView;
    private View tabTwoView;
    private View tabThreeView;
    private View tabFourView;
    private View flRightView;
    private View tvSendOrderView;
    private View llIntoView;

    /**
     * Protected from shrinking so the constructor stays available to reflective lookup. It binds
     * against the decor view, so every id is searched across the whole window, and the content
     * view must already be set.
     */
    @Keep
    public MainActivity_ViewBinding(MainActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    @Keep
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target=target;
        View view;
        view=Utils.findRequiredView(source, R.id.flMine,"field 'flMine' and method 'mainEvent'");
        target.flMine = Utils.castView(view, R.id.flMine,"field 'flMine'", FrameLayout.class);
        flMineView=view;
        // The debouncing listener drops a click that arrives while another debounced click is
        // still being handled, so rapid taps on two tabs reach mainEvent once.
        flMineView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every clickable view forwards itself, for example a tap on llInto delivers the
                // llInto LinearLayout, so mainEvent distinguishes sources from that argument
                // alone.
                target.mainEvent(view);
            }
        });
        view= Utils.findRequiredView(source, R.id.tabOne,"field 'tabOne' and method 'mainEvent'");
        target.tabOne = Utils.castView(view, R.id.tabOne,"field 'tabOne'", RelativeLayout.class);
        tabOneView=view;
        tabOneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.mainEvent(view);
            }
        });
        // Views without a handler are looked up and cast in a single step, and no reference is
        // kept since there is nothing to detach later.
        target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne,"field 'tvOne'", TextView.class);
        target.tvNumOne = Utils.findRequiredViewAsType(source, R.id.tvNumOne,"field 'tvNumOne'", TextView.class);
        view= Utils.findRequiredView(source, R.id.tabTwo,"field 'tabTwo' and method 'mainEvent'");
        target.tabTwo = Utils.castView(view, R.id.tabTwo,"field 'tabTwo'", RelativeLayout.class);
        tabTwoView=view;
        tabTwoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.mainEvent(view);
            }
        });
        target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo,"field 'tvTwo'", TextView.class);
        target.tvNumTwo = Utils.findRequiredViewAsType(source, R.id.tvNumTwo,"field 'tvNumTwo'", TextView.class);
        view= Utils.findRequiredView(source, R.id.tabThree,"field 'tabThree' and method 'mainEvent'");
        target.tabThree = Utils.castView(view, R.id.tabThree,"field 'tabThree'", RelativeLayout.class);
        tabThreeView=view;
        tabThreeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.mainEvent(view);
            }
        });
        target.tvThree = Utils.findRequiredViewAsType(source, R.id.tvThree,"field 'tvThree'", TextView.class);
        target.tvNumThree = Utils.findRequiredViewAsType(source, R.id.tvNumThree,"field 'tvNumThree'", TextView.class);
        view= Utils.findRequiredView(source, R.id.tabFour,"field 'tabFour' and method 'mainEvent'");
        target.tabFour = Utils.castView(view, R.id.tabFour,"field 'tabFour'", RelativeLayout.class);
        tabFourView=view;
        tabFourView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.mainEvent(view);
            }
        });
        target.tvFour = Utils.findRequiredViewAsType(source, R.id.tvFour,"field 'tvFour'", TextView.class);
        target.tvNumFour = Utils.findRequiredViewAsType(source, R.id.tvNumFour,"field 'tvNumFour'", TextView.class);
        // The layout must declare this view as a NoScrollViewPager, otherwise the cast check fails
        // with an exception.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager,"field 'mViewPager'", NoScrollViewPager.class);
        view= Utils.findRequiredView(source, R.id.flRight,"field 'flRight' and method 'mainEvent'");
        target.flRight = Utils.castView(view, R.id.flRight,"field 'flRight'", FrameLayout.class);
        flRightView=view;
        flRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.mainEvent(view);
            }
        });
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight,"field 'ivRight'", ImageView.class);
        view=Utils.findRequiredView(source, R.id.tvSendOrder,"field 'tvSendOrder' and method 'mainEvent'");
        target.tvSendOrder = Utils.castView(view, R.id.tvSendOrder,"field 'tvSendOrder'", TextView.class);
        tvSendOrderView=view;
        tvSendOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.mainEvent(view);
            }
        });
        view= Utils.findRequiredView(source, R.id.llInto,"field 'llInto' and method 'mainEvent'");
        target.llInto = Utils.castView(view, R.id.llInto,"field 'llInto'", LinearLayout.class);
        llIntoView=view;
        llIntoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.mainEvent(view);
            }
        });
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum,"field 'tvNum'", TextView.class);
    }

    @Override
    public @CallSuper
    void unbind() {
        MainActivity target=this.target;
        if (target==null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target =null;
            // The activity keeps no view references after this block; reading any of these fields
            // later yields null.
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
            // The anonymous listeners hold the activity through the captured target. Clearing them
            // stops the views from keeping the activity reachable, and the private copies make
            // that possible once the activity's fields are null.
            flMineView.setOnClickListener(null);
            flMineView =null;
            tabOneView.setOnClickListener(null);
            tabOneView =null;
            tabTwoView.setOnClickListener(null);
            tabTwoView =null;
            tabThreeView.setOnClickListener(null);
            tabThreeView =null;
            tabFourView.setOnClickListener(null);
            tabFourView =null;
            flRightView.setOnClickListener(null);
            flRightView =null;
            tvSendOrderView.setOnClickListener(null);
            tvSendOrderView =null;
            llIntoView.setOnClickListener(null);
            llIntoView =null;
        }
    }
}
