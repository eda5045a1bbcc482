package com.f385.boss.indexablerv;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Rows shown above the indexed entries of an IndexableLayout, reached from the index bar under
 * index; with an indexTitle they get a title row of their own.
 */
public abstract class IndexableHeaderAdapter<T> {
    private final String index;
    private final String indexTitle;
    private final List<T> datas;

    /**
     * A null indexTitle means no title row. Use an index that no letter uses, or the bar entry
     * will jump to that letter's rows instead.
     */
    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.datas = datas;
    }

    /**
     * getItem reads datas, so this count must not exceed datas.size().
     */
    public abstract int getItemCount();

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, T item);

    String getIndex() {
        return index;
    }

    String getIndexTitle() {
        return indexTitle;
    }

    T getItem(int position) {
        return datas.get(position);
    }
}
