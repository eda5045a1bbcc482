/*
 * Connects RoadSchoolActivity's pager, tab indicator and back view fields to views found in the
 * activity's decor view. unbind clears those fields and the stored target so that a second call
 * fails.
 */
package com.app.boss.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.f385.boss.R;
import com.app.boss.view.TabIndicator;

public class RoadSchoolActivity_ViewBinding implements Unbinder {

    private RoadSchoolActivity target;

    @UiThread
    public RoadSchoolActivity_ViewBinding(RoadSchoolActivity target) {
        // Uses the activity's decor view as the search root, so the layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoadSchoolActivity_ViewBinding(RoadSchoolActivity target, View source) {
        this.target = target;
        // Each lookup is a required lookup cast to the field's type. The description string names
        // the field for error reporting.
        target.viewPager=Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.lineTabIndicator = Utils.findRequiredViewAsType(source, R.id.lineTabIndicator, "field 'lineTabIndicator'", TabIndicator.class);
        target.flBack=Utils.findRequiredViewAsType(source, R.id.flBack, "field 'flBack'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoadSchoolActivity target = this.target;
        // A cleared target means unbind already ran. Throwing here makes a repeated unbind fail
        // loudly instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The stored target is cleared before the fields, so any later unbind call hits the check
        // above.
        this.target = null;

        target.viewPager=null;
        target.lineTabIndicator=null;
        target.flBack=null;
    }
}
