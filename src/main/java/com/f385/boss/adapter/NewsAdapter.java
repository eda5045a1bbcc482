/*
 * Shows NewsBean entries in a RecyclerView as item_news rows, each with a title, content text and
 * a time. The time is parsed from the bean's string field into a long and formatted by
 * TimeUtils.formatTimestamp. setItems swaps in a new list and redraws every row. When an
 * OnItemClickListener is registered, each row layout forwards taps to it with its bound position.
 */
package com.f385.boss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.f385.boss.R;
import com.f385.boss.bean.NewsBean;
import com.f385.boss.utils.TimeUtils;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {
    Context context;
    /**
     * Held by reference and read on each bind and by getItemCount, so it must be non-null.
     */
    List<NewsBean> items;
    private OnItemClickListener itemClickCallback;
    private OnItemViewClickListener itemViewClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public NewsAdapter(Context context, List<NewsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull final NewsViewHolder holder, final int position) {
        holder.contentView.setText(items.get(position).getContent());
        holder.titleView.setText(items.get(position).getTitle());

        // Long.parseLong throws NumberFormatException when getCreateTim is null, empty or not a
        // whole number, so every bound item needs a numeric creation time. The unit the value is
        // read in is decided by formatTimestamp.
        long t = Long.parseLong(items.get(position).getCreateTim());
        holder.timeView.setText(TimeUtils.formatTimestamp(t));

        // With no listener registered, binding attaches no click handler.
        if (null != itemClickCallback) {
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured when this row was bound.
                    itemClickCallback.onItemClick(holder.layout, position);
                }
            });
        }
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
        return new NewsViewHolder(view);
    }

    public void setItems(List<NewsBean> items) {
        this.items = items;
        // Every row rebinds, which re-parses each row's time.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.itemClickCallback = onItemClickListener;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener){
        this.itemViewClickListener = onItemViewClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener){
        this.itemLongClickListener = onItemLongClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the row's views once per inflated row.
     */
    class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView contentView;
        TextView timeView;
        LinearLayout layout;

        public NewsViewHolder(View itemView) {
            super(itemView);
            // layout must be a LinearLayout in item_news, or the cast fails when the row is
            // created.
            layout=(LinearLayout)itemView.findViewById(R.id.layout);
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            contentView = (TextView) itemView.findViewById(R.id.tvContent);
            timeView = (TextView) itemView.findViewById(R.id.tvTime);
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the row layout as the view, together with the row's bound position.
         */
        void onItemClick(View view, int position);
    }

    public interface OnItemViewClickListener {
        void onItemViewClick(View v, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View v, int position);
    }
}
