package com.f385.boss.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of an IndexableLayout and how they show: one title row for each index, then the
 * entries filed under it.
 */
public abstract class IndexableAdapter<T extends IndexableEntity> {

    public interface OnItemClickListener<T> {
        /**
         * originalPosition is the entry's place in the list given to setItems, currentPosition
         * its row in the layout.
         */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    /**
     * Starts empty, so a layout whose adapter never got setItems shows only the header rows.
     */
    private List<T> items = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;
    private IndexableLayout layout;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    /** isSelected: the title's index is the one last picked on the index bar. */
    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle, boolean isSelected);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setItems(List<T> items) {
        // The list is held, not copied; later changes to it show on the next refresh. Before
        // setAdapter there is no layout yet, and setAdapter refreshes by itself.
        this.items = items;
        if (layout != null) layout.refresh();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    List<T> getItems() {
        return items;
    }

    OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    void setLayout(IndexableLayout layout) {
        // Only one layout is tracked; a later setAdapter on another layout takes it over.
        this.layout = layout;
    }
}
