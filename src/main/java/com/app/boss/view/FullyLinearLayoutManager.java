package com.app.boss.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical linear layout manager for lists that sit inside a scrolling page: with a wrap_content
 * height the list is measured with all its rows (RecyclerView's auto-measure), so the page scrolls
 * the whole list.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Uses LinearLayoutManager's defaults: vertical, not reversed.
     */
    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
