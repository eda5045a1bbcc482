/*
 * Stand-in for TwinklingRefreshLayout's SinaRefreshView header (com.lcodecore:tkrefreshlayout), which no
 * registry serves: an arrow and a line of text that follow the pull ("pull to refresh", "release to
 * refresh"), then a spinner while refreshing. Only the members the app and TwinklingRefreshLayout call.
 */
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SinaRefreshView extends FrameLayout {

    static final String PULL_TEXT = "下拉刷新";
    static final String RELEASE_TEXT = "释放刷新";
    static final String REFRESHING_TEXT = "正在刷新...";

    private final ImageView arrowView;
    private final ProgressBar progressBar;
    private final TextView textView;

    public SinaRefreshView(Context context) {
        this(context, null);
    }

    public SinaRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        arrowView = new ImageView(context);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        textView = new TextView(context);
        textView.setPadding(size / 2, 0, 0, 0);
        textView.setText(PULL_TEXT);
        row.addView(arrowView, new LinearLayout.LayoutParams(size, size));
        row.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        row.addView(textView);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setArrowResource(int resId) {
        arrowView.setImageResource(resId);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /** The pull has reached this fraction of the header height (1 or more: releasing refreshes). */
    public void onPullingDown(float fraction) {
        textView.setText(fraction < 1f ? PULL_TEXT : RELEASE_TEXT);
        arrowView.setRotation(fraction < 1f ? 0f : 180f);
    }

    /** The layout is refreshing. */
    public void startAnim() {
        textView.setText(REFRESHING_TEXT);
        arrowView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /** The refresh is over and the header hidden again. */
    public void reset() {
        textView.setText(PULL_TEXT);
        arrowView.setRotation(0f);
        arrowView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }
}
