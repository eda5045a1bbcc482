/*
 * Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout), which no registry serves. A layout
 * around one scrolling view (its first child from the layout): pulling that view down past its top shows
 * the header and, once released beyond the header's height, refreshes (onRefresh); pulling it up past its
 * bottom loads more (onLoadMore) while load-more is on. The layout stays open until finishRefreshing() /
 * finishLoadmore(). In pure-scroll mode both edges only bounce; over-scroll is that bounce without an
 * action. Only the members the app calls.
 */
package com.lcodecore.tkrefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

public class TwinklingRefreshLayout extends FrameLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    /** The pull that refreshes or loads more, and the height of the header and footer. */
    private final int headerHeight;
    private final int touchSlop;
    private final TextView footerView;
    private SinaRefreshView headerView;
    private RefreshListenerAdapter listener;
    private boolean pureScrollMode;
    private boolean enableLoadmore = true;
    private boolean enableOverScroll = true;
    private int state = IDLE;
    /** How far the content is moved: down (header shown) when positive, up (footer shown) when negative. */
    private float offset;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean pullingDown;
    private ValueAnimator animator;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setText("正在加载...");
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.BOTTOM));
        setHeaderView(new SinaRefreshView(context));
    }

    /**
     * This stub takes only a SinaRefreshView, where the library's setHeaderView takes any
     * IHeaderView.
     */
    public void setHeaderView(SinaRefreshView header) {
        if (headerView != null) removeView(headerView);
        headerView = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        moveTo(offset);
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    public void setPureScrollModeOn(boolean pureScrollModeOn) {
        pureScrollMode = pureScrollModeOn;
        moveTo(offset);
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setEnableOverScroll(boolean enable) {
        enableOverScroll = enable;
    }

    /** Opens the header and refreshes, as a pull released past the header would. */
    public void startRefresh() {
        if (state == IDLE && !pureScrollMode) refresh();
    }

    public void finishRefreshing() {
        if (state != REFRESHING) return;
        state = IDLE;
        headerView.reset();
        animateTo(0);
    }

    public void finishLoadmore() {
        if (state != LOADING) return;
        state = IDLE;
        animateTo(0);
    }

    private void refresh() {
        state = REFRESHING;
        headerView.startAnim();
        animateTo(headerHeight);
        if (listener != null) listener.onRefresh(this);
    }

    private void loadMore() {
        state = LOADING;
        animateTo(-headerHeight);
        if (listener != null) listener.onLoadMore(this);
    }

    /** The scrolling view from the layout: the first child that is not the header or the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) return child;
        }
        return null;
    }

    /** Whether view, or a view inside it under the point x, y (view's own coordinates), can scroll that way. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) return true;
        if (!(view instanceof ViewGroup)) return false;
        ViewGroup group = (ViewGroup) view;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
            float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
            if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                    && canScroll(child, direction, cx, cy)) return true;
        }
        return false;
    }

    /** Whether a pull by dy (down when positive) from the touch point may move the layout now. */
    private boolean canPull(float dy) {
        View content = content();
        if (content == null || state != IDLE) return false;
        float x = downX - content.getLeft() - content.getTranslationX();
        float y = downY - content.getTop() - content.getTranslationY();
        if (dy > 0) {
            return !canScroll(content, -1, x, y) && (!pureScrollMode || enableOverScroll);
        }
        return !canScroll(content, 1, x, y)
                && (pureScrollMode ? enableOverScroll : enableLoadmore || enableOverScroll);
    }

    private void moveTo(float value) {
        offset = value;
        View content = content();
        if (content != null) content.setTranslationY(value);
        headerView.setTranslationY(value - headerHeight);
        footerView.setTranslationY(value + headerHeight);
        headerView.setVisibility(value > 0 && !pureScrollMode ? VISIBLE : INVISIBLE);
        footerView.setVisibility(value < 0 && !pureScrollMode && enableLoadmore ? VISIBLE : INVISIBLE);
        if (state == IDLE && value > 0) headerView.onPullingDown(value / headerHeight);
    }

    private void animateTo(float target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> moveTo((float) a.getAnimatedValue()));
        animator.start();
    }

    /** Ends a pull: past the header it refreshes or loads more, otherwise the layout springs back. */
    private void release() {
        if (!pureScrollMode && offset >= headerHeight) {
            refresh();
        } else if (!pureScrollMode && enableLoadmore && offset <= -headerHeight) {
            loadMore();
        } else {
            animateTo(0);
        }
    }

    /** Starts a pull once the finger has moved past the touch slop in a direction that may pull. */
    private boolean startDrag(float y) {
        float dy = y - downY;
        if (Math.abs(dy) <= touchSlop || !canPull(dy)) return false;
        dragging = true;
        pullingDown = dy > 0;
        downY = y;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) startDrag(ev.getY());
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing below took the touch: follow it.
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !startDrag(ev.getY())) return true;
                // The layout moves half as far as the finger, up to two header heights.
                float value = (ev.getY() - downY) / 2;
                value = pullingDown ? Math.min(Math.max(value, 0), 2 * headerHeight)
                        : Math.max(Math.min(value, 0), -2 * headerHeight);
                moveTo(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
