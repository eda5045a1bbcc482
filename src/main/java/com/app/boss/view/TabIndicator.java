package com.app.boss.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.List;

/**
 * A row of tab titles over a ViewPager with a line under the current one: the line follows the
 * pager as it scrolls, the current title is highlighted, and a tap on a title is handed to the
 * listener.
 */
public class TabIndicator extends LinearLayout {
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int NORMAL_COLOR = 0xFF999999;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    /** Where the line stands, in tabs: 1.5 is halfway between the second and the third tab. */
    private float linePosition;

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    public TabIndicator(Context context) {
        this(context, null);
    }

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        linePaint.setColor(0xFFFF7F00);
        // 2 dp in pixels.
        lineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    /** Makes the pager take durationMs for every page change it animates. */
    public void setViewPagerSwitchSpeed(ViewPager viewPager, final int durationMs) {
        try {
            // Reads ViewPager's private "mScroller" field. The replacement ignores the duration
            // the pager asks for and always uses durationMs.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(viewPager, new Scroller(viewPager.getContext()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, durationMs);
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // The pager keeps its own speed.
        }
    }

    public void setTabData(ViewPager viewPager, List<String> titles, final OnTabSelectedListener listener) {
        // Clears the earlier tabs, so calling again does not stack the titles.
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(titles.get(i));
            // A tap only reports its own index; the pager moves only if the listener changes it.
            tab.setOnClickListener(v -> listener.onTabSelected(position));
            // Width 0 with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Dragging from page 1 halfway to page 2 gives 1 + 0.5 = 1.5, so the line slides
                // along with the finger.
                linePosition = position + positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Colours the tabs and places the line for the page already current, since no
        // page-selected call comes for it.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
        linePosition = position;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // With no tabs there is nothing to divide the width by.
        if (getChildCount() == 0) return;
        float tabWidth = (float) getWidth() / getChildCount();
        // The line is half a tab wide and starts a quarter tab in, so it sits centred. On a 400 px
        // row with 4 tabs (100 px each), position 1.5 draws from 175 to 225 px.
        float left = (linePosition + 0.25f) * tabWidth;
        // Drawn after the children, so it lies over the bottom lineHeight pixels of the titles.
        canvas.drawRect(left, getHeight() - lineHeight, left + tabWidth / 2, getHeight(), linePaint);
    }
}
