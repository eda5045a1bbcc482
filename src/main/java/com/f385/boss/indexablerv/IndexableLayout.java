/*
 * Builds the rows of one RecyclerView from the header adapters, in the order they were added,
 * followed by the entries of the IndexableAdapter grouped by the first letter of their pinyin.
 * refresh() rebuilds the row list and the index-to-row map together; the inner RowAdapter, the
 * index bar and the sticky title all read those two. Touching the bar calls pickIndex, which
 * scrolls and marks the selected index. Scrolling calls updateSticky, which shows the letter of
 * the top visible row.
 */
package com.f385.boss.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.f385.boss.R;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * A list of entries filed under the first letter of their index field's pinyin (A to Z, "#" for
 * anything else), each letter under a title row, below the rows of the header adapters. An index
 * bar at the right end jumps to a header or letter; while it is touched the picked index can show
 * in the middle of the list, and the current letter's title can stay pinned at the top.
 */
public class IndexableLayout extends FrameLayout {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CONTENT = 1;
    /** Header adapter k's rows have view type TYPE_HEADER + k. */
    private static final int TYPE_HEADER = 2;

    /**
     * Pinyin is produced without tone marks, and ü is written as "v".
     */
    private static final HanyuPinyinOutputFormat PINYIN_FORMAT = new HanyuPinyinOutputFormat();

    static {
        PINYIN_FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        PINYIN_FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private final RecyclerView recyclerView;
    private final IndexBar indexBar;
    private final RowAdapter rowAdapter = new RowAdapter();
    private final List<Row> rows = new ArrayList<>();
    /** Each index of the bar, with the first row it jumps to. */
    private final Map<String, Integer> indexRows = new LinkedHashMap<>();
    private final List<IndexableHeaderAdapter<?>> headerAdapters = new ArrayList<>();
    private IndexableAdapter<? extends IndexableEntity> adapter;
    /**
     * 0 until setCompareMode is called.
     */
    private int compareMode;
    /**
     * The index last picked on the bar; it stays null until the bar is first touched.
     */
    private String selectedIndex;
    private TextView overlay;
    private boolean stickyEnable = true;
    private RecyclerView.ViewHolder stickyHolder;

    /** One row of the list: a title, an entry or a header adapter's row. */
    private static class Row {
        /**
         * A row's type is also its RecyclerView view type.
         */
        final int type;
        /**
         * For a title row, the text it shows; for an entry row, the letter it is filed under.
         * updateSticky reads both.
         */
        final String title;
        final IndexableEntity entity;
        /**
         * Set only for entry rows; it is the key used when a letter's entries are sorted.
         */
        final String pinyin;
        /**
         * For an entry, its position in the list given to setItems; for a header row, its position
         * in that header adapter; -1 for titles.
         */
        final int position;

        Row(int type, String title, IndexableEntity entity, String pinyin, int position) {
            this.type = type;
            this.title = title;
            this.entity = entity;
            this.pinyin = pinyin;
            this.position = position;
        }
    }

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts with a vertical LinearLayoutManager; each scroll updates the sticky title.
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(rowAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                updateSticky();
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexBar = new IndexBar(context);
        // The bar is added after the list, so it is drawn over the list's right edge, 24dp wide.
        addView(indexBar, new LayoutParams(dp(24), LayoutParams.MATCH_PARENT, Gravity.END));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Title and header rows take a whole line of a grid. */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Entries take one span and every other row takes the full width; with a span
                    // count of 3, three entries share each line under their title.
                    return rows.get(position).type == TYPE_CONTENT ? 1 : grid.getSpanCount();
                }
            });
        }
        // Jumping and the sticky title both require a LinearLayoutManager, which GridLayoutManager
        // extends; any other manager disables both.
        recyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        // The adapter keeps this layout so that its setItems can call refresh().
        adapter.setLayout(this);
        refresh();
    }

    /** 0 keeps the entries of a letter in their given order; any other mode sorts them by pinyin. */
    public void setCompareMode(int mode) {
        compareMode = mode;
        refresh();
    }

    public void addHeaderAdapter(IndexableHeaderAdapter<?> headerAdapter) {
        headerAdapters.add(headerAdapter);
        refresh();
    }

    /** While the index bar is touched, the picked index shows large in the middle of the list. */
    public void setOverlayStyle_Center() {
        // A second call keeps the existing overlay.
        if (overlay != null) return;
        overlay = new TextView(getContext());
        overlay.setGravity(Gravity.CENTER);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        overlay.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.shade));
        overlay.setVisibility(GONE);
        // Added after the list and the bar, so it is drawn on top of both; it stays GONE until the
        // bar is touched.
        addView(overlay, new LayoutParams(dp(80), dp(80), Gravity.CENTER));
    }

    public void setStickyEnable(boolean enable) {
        stickyEnable = enable;
        updateSticky();
    }

    /** The first letter of text's pinyin in upper case, or "#" when it does not start with a letter. */
    static String indexOf(String pinyin) {
        // "zhang" gives "Z"; "1hao" gives "#" because '1' is not a letter; an empty string gives
        // "#".
        char first = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    /**
     * Each character is replaced by its first pinyin reading. Characters with no reading are kept
     * as they are, a null text counts as empty, and the result is lower-cased; " Ab3 " becomes
     * "ab3".
     */
    static String pinyinOf(String text) {
        StringBuilder pinyin = new StringBuilder();
        for (char c : (text == null ? "" : text.trim()).toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, PINYIN_FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format is fixed and valid
            }
            pinyin.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
        }
        return pinyin.toString().toLowerCase(Locale.ROOT);
    }

    /** Files the entries again and redraws the list. */
    void refresh() {
        // Rows are rebuilt from scratch on every call, so changes to the adapters only show after
        // a refresh.
        rows.clear();
        indexRows.clear();
        for (int k = 0; k < headerAdapters.size(); k++) {
            IndexableHeaderAdapter<?> header = headerAdapters.get(k);
            // A header jumps to its title row, or to its first row when it has no title. An index
            // already in the map keeps its place in the bar but now points at this later row.
            indexRows.put(header.getIndex(), rows.size());
            if (header.getIndexTitle() != null) rows.add(new Row(TYPE_TITLE, header.getIndexTitle(), null, null, -1));
            // Header k's rows get view type 2 + k, which is how onCreateViewHolder and
            // onBindViewHolder find the header again.
            for (int i = 0; i < header.getItemCount(); i++) rows.add(new Row(TYPE_HEADER + k, null, null, null, i));
        }
        if (adapter != null) {
            // Letters in order, "#" last; within a letter, the given order or the pinyin order.
            TreeMap<String, List<Row>> groups = new TreeMap<>((a, b) -> a.equals(b) ? 0 : a.equals("#") ? 1 : b.equals("#") ? -1 : a.compareTo(b));
            List<? extends IndexableEntity> items = adapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                IndexableEntity entity = items.get(i);
                String pinyin = pinyinOf(entity.getFieldIndexBy());
                // Writes the computed pinyin back into the entity as a side effect of filing it.
                entity.setFieldPinyinIndexBy(pinyin);
                String index = indexOf(pinyin);
                if (!groups.containsKey(index)) groups.put(index, new ArrayList<>());
                groups.get(index).add(new Row(TYPE_CONTENT, index, entity, pinyin, i));
            }
            for (Map.Entry<String, List<Row>> group : groups.entrySet()) {
                // List.sort is stable, so entries with equal pinyin keep their given order.
                if (compareMode != 0) group.getValue().sort((a, b) -> a.pinyin.compareTo(b.pinyin));
                // A letter jumps to its own title row.
                indexRows.put(group.getKey(), rows.size());
                rows.add(new Row(TYPE_TITLE, group.getKey(), null, null, -1));
                rows.addAll(group.getValue());
            }
        }
        rowAdapter.notifyDataSetChanged();
        indexBar.invalidate();
        // The sticky title is updated last, once the new rows are in place.
        updateSticky();
    }

    /**
     * Records the pick, scrolls the row to the top (offset 0) when the index is known, and rebinds
     * every row so titles can show their selected state.
     */
    private void pickIndex(String index) {
        selectedIndex = index;
        Integer row = indexRows.get(index);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (row != null && layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(row, 0);
        }
        if (overlay != null) {
            overlay.setText(index);
            overlay.setVisibility(VISIBLE);
        }
        rowAdapter.notifyDataSetChanged();
    }

    /** Pins a copy of the current letter's title at the top while sticky titles are on. */
    private void updateSticky() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // NO_POSITION (-1) leaves the loop below unrun, so nothing is pinned.
        int first = layoutManager instanceof LinearLayoutManager
                ? ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() : RecyclerView.NO_POSITION;
        String title = null;
        // Walks back from the first visible row to the nearest title or entry row, skipping header
        // rows. With rows [title A, a1, a2, title B] and first visible row 2, this gives "A". The
        // min() guards an empty or shrunken list.
        for (int i = Math.min(first, rows.size() - 1); i >= 0 && title == null; i--) {
            Row row = rows.get(i);
            if (row.type == TYPE_TITLE || row.type == TYPE_CONTENT) title = row.title;
        }
        if (!stickyEnable || adapter == null || title == null) {
            if (stickyHolder != null) stickyHolder.itemView.setVisibility(GONE);
            return;
        }
        if (stickyHolder == null) {
            stickyHolder = adapter.onCreateTitleViewHolder(this);
            // Created once from the adapter's title holder and inserted at child index 1: above
            // the list, below the index bar and the overlay.
            addView(stickyHolder.itemView, 1);
        }
        stickyHolder.itemView.setVisibility(VISIBLE);
        adapter.onBindTitleViewHolder(stickyHolder, title, title.equals(selectedIndex));
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) return adapter.onCreateTitleViewHolder(parent);
            // Any view type other than title or entry belongs to a header adapter (type minus 2).
            if (viewType != TYPE_CONTENT) return headerAdapters.get(viewType - TYPE_HEADER).onCreateViewHolder(parent);
            final RecyclerView.ViewHolder holder = adapter.onCreateContentViewHolder(parent);
            // Only entry rows get a click listener. The position is read at click time, so it
            // stays right after a refresh, and clicks during a layout change (NO_POSITION) are
            // dropped.
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION || adapter.getOnItemClickListener() == null) return;
                clicked(v, rows.get(position), position);
            });
            return holder;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private void clicked(View v, Row row, int position) {
            ((IndexableAdapter.OnItemClickListener) adapter.getOnItemClickListener()).onItemClick(v, row.position, position, row.entity);
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            if (row.type == TYPE_TITLE) {
                // Header title rows are also bound through the main adapter's title binder.
                adapter.onBindTitleViewHolder(holder, row.title, row.title.equals(selectedIndex));
            } else if (row.type == TYPE_CONTENT) {
                ((IndexableAdapter) adapter).onBindContentViewHolder(holder, row.entity);
            } else {
                IndexableHeaderAdapter header = headerAdapters.get(row.type - TYPE_HEADER);
                header.onBindViewHolder(holder, header.getItem(row.position));
            }
        }
    }

    /** The column of indexes at the right end; touching one jumps to it. */
    private class IndexBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        IndexBar(Context context) {
            super(context);
            paint.setColor(ContextCompat.getColor(context, R.color.font_666));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        }

        private float slot() {
            // One index's height: the bar's height split evenly, capped at 18dp. At density 2 the
            // cap is 36px; a height of 800 with 10 indexes gives 80, capped to 36.
            return indexRows.isEmpty() ? 0 : Math.min((float) getHeight() / indexRows.size(), dp(18));
        }

        private float top() {
            // Centres the column vertically: (800 - 360) / 2 = 220 in the example above.
            return (getHeight() - slot() * indexRows.size()) / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float y = top();
            for (String index : indexRows.keySet()) {
                y += slot();
                // Each index is drawn a quarter slot above the bottom of its slot.
                canvas.drawText(index, getWidth() / 2f, y - slot() / 4, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (indexRows.isEmpty()) return false;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // Maps the touch height to a slot: y 300, top 220, slot 36 gives 80 / 36 = 2,
                    // the third index. The clamp sends touches above or below the column to the
                    // first or last index.
                    int i = (int) ((event.getY() - top()) / slot());
                    i = Math.max(0, Math.min(i, indexRows.size() - 1));
                    String index = new ArrayList<>(indexRows.keySet()).get(i);
                    // While moving, the index is picked again only when it changes, which avoids
                    // repeated scrolls and rebinds; a down event always picks.
                    if (!index.equals(selectedIndex) || event.getActionMasked() == MotionEvent.ACTION_DOWN) pickIndex(index);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Only the overlay hides on release; the selected index stays.
                    if (overlay != null) overlay.setVisibility(GONE);
                    return true;
            }
            return false;
        }
    }
}
