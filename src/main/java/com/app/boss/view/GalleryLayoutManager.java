/*
 * scrollOffset is the only scroll state: fill turns it into each item's position and clamps it,
 * and the scroll callbacks add deltas to it and report how much was consumed. Each layout measures
 * item 0 and uses its size for every item. When scrolling stops, onScrollStateChanged
 * smooth-scrolls to the nearest multiple of that size, and the idle state after that scroll
 * selects the item. The listener gets a RecyclerView, and snapping runs, only after attach has
 * stored it.
 */
package com.app.boss.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out equal-sized items in one row (or column) with the selected item in the middle. After a
 * scroll the nearest item snaps to the middle and becomes the selected one, which the listener is
 * told, as it is of the item in the middle after a layout in which the items changed; the
 * transformer is handed each item with its distance from the middle, in items.
 */
public class GalleryLayoutManager extends RecyclerView.LayoutManager {
    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }

    public interface PageTransformer {
        void transformPage(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    private final boolean horizontal;
    private RecyclerView recyclerView;
    private PageTransformer transformer;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * Set by attach and select; read to seed scrollOffset when it is -1 and to report only changed
     * selections.
     */
    private int selectedPosition;
    /** How far the items are scrolled: the selected item's place times the item size when at rest. */
    private int scrollOffset = -1;
    /**
     * Decorated size of item 0, measured again on each layout; zero before the first layout, which
     * stops fill's loop and snapping.
     */
    private int itemWidth;
    private int itemHeight;

    public GalleryLayoutManager(int orientation) {
        horizontal = orientation == RecyclerView.HORIZONTAL;
    }

    /** Lays out recyclerView's items with this manager, starting on selectedPosition. */
    public void attach(RecyclerView recyclerView, int selectedPosition) {
        this.recyclerView = recyclerView;
        this.selectedPosition = selectedPosition;
        // Reset so the next layout computes the offset from the new selected position.
        scrollOffset = -1;
        recyclerView.setLayoutManager(this);
    }

    public void setItemTransformer(PageTransformer transformer) {
        this.transformer = transformer;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return horizontal;
    }

    @Override
    public boolean canScrollVertically() {
        return !horizontal;
    }

    private int itemSize() {
        return horizontal ? itemWidth : itemHeight;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, all views are recycled and nothing is measured.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        itemWidth = getDecoratedMeasuredWidth(first);
        itemHeight = getDecoratedMeasuredHeight(first);
        // Item 0 was only needed for its size, so it goes back to the recycler before fill.
        recycler.recycleView(first);
        // -1 means not yet placed: selectedPosition 3 with size 200 gives 600, putting item 3 in
        // the middle.
        if (scrollOffset < 0) scrollOffset = selectedPosition * itemSize();
        fill(recycler, state);
        // After an adapter change, the item nearest the offset is selected: offset 650, size 200
        // gives round(3.25) = 3.
        if (state.didStructureChange()) select(Math.round((float) scrollOffset / itemSize()));
    }

    private void select(int position) {
        selectedPosition = position;
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(recyclerView, findViewByPosition(position), position);
        }
    }

    /** Places the items that show at the current scroll offset, kept within the first and last item. */
    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every call re-places all visible items from scrap; any not reused are recycled at the
        // end.
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        int size = itemSize();
        // Five items of size 200 keep the offset within 0 to 800.
        scrollOffset = Math.max(0, Math.min(scrollOffset, (count - 1) * size));
        int space = horizontal ? getWidth() : getHeight();
        float middle = space / 2f;
        for (int i = 0; i < count && size > 0; i++) {
            // Space 1000, size 200, offset 400: middle 500, so item 2 starts at 400 + 400 - 400 =
            // 400 and spans 400 to 600, centred.
            int start = Math.round(middle - size / 2f) + i * size - scrollOffset;
            // Items wholly outside the space are neither created nor added.
            if (start + size < 0 || start > space) continue;
            View item = recycler.getViewForPosition(i);
            addView(item);
            measureChildWithMargins(item, 0, 0);
            if (horizontal) {
                // Centred across the other axis.
                int top = (getHeight() - itemHeight) / 2;
                layoutDecoratedWithMargins(item, start, top, start + itemWidth, top + itemHeight);
            } else {
                int left = (getWidth() - itemWidth) / 2;
                layoutDecoratedWithMargins(item, left, start, left + itemWidth, start + itemHeight);
            }
            // Distance from the middle in items: in the example above item 2 gets 0, item 3 gets
            // 1, item 1 gets -1.
            if (transformer != null) transformer.transformPage(this, item, (start + size / 2f - middle) / size);
        }
        // Copied because recycleView removes holders from the scrap list being iterated.
        List<RecyclerView.ViewHolder> unused = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : unused) recycler.recycleView(holder.itemView);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int before = scrollOffset;
        scrollOffset += delta;
        fill(recycler, state);
        // Returns the delta left after clamping: at offset 0 a delta of -50 returns 0, telling
        // RecyclerView the edge is reached.
        return scrollOffset - before;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The target offset is position times the size: position 4, size 200, offset 300 scrolls
        // by 500.
        int delta = position * itemSize() - scrollOffset;
        recyclerView.smoothScrollBy(horizontal ? delta : 0, horizontal ? 0 : delta);
    }

    @Override
    public void onScrollStateChanged(int state) {
        int size = itemSize();
        // Snaps only when idle, attached and measured.
        if (state != RecyclerView.SCROLL_STATE_IDLE || recyclerView == null || size == 0) return;
        int nearest = Math.round((float) scrollOffset / size);
        int delta = nearest * size - scrollOffset;
        // Offset 430, size 200: nearest is 2 and delta -30; the smooth scroll ends in another idle
        // state where delta is 0 and item 2 is selected.
        if (delta != 0) {
            recyclerView.smoothScrollBy(horizontal ? delta : 0, horizontal ? 0 : delta);
        } else if (nearest != selectedPosition) {
            select(nearest);
        }
    }
}
