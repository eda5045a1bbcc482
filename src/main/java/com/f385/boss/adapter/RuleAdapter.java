/*
 * Shows RuleBean entries in a RecyclerView as item_rule rows, each with a period in the time view
 * and a money value. Rows are refilled from the current list on every bind, and setItems swaps in
 * a new list and redraws all rows. When an OnItemClickListener is registered, each row layout
 * forwards taps to it with the position captured at bind time.
 */
package com.f385.boss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.f385.boss.R;
import com.f385.boss.bean.RuleBean;

import java.util.List;

public class RuleAdapter extends RecyclerView.Adapter<RuleAdapter.RuleViewHolder> {
    Context context;
    /**
     * Held by reference and read on each bind and by getItemCount, so it must be non-null.
     */
    List<RuleBean> items;
    private OnItemClickListener itemClickCallback;
    private OnItemViewClickListener itemViewClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public RuleAdapter(Context context, List<RuleBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull final RuleViewHolder holder, final int position) {
        // The period and money are set exactly as the bean returns them, with no formatting.
        holder.timeView.setText(items.get(position).getPeriod());
        holder.moneyView.setText(items.get(position).getMoney());

        // With no listener registered, binding attaches no click handler.
        if (null != itemClickCallback) {
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the value captured when this row was bound.
                    itemClickCallback.onItemClick(holder.layout, position);
                }
            });
        }
    }

    @NonNull
    @Override
    public RuleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rule, parent, false);
        return new RuleViewHolder(view);
    }

    public void setItems(List<RuleBean> items) {
        this.items = items;
        // Every row rebinds, since no finer change is reported.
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
    class RuleViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;
        TextView timeView;
        TextView moneyView;

        public RuleViewHolder(View itemView) {
            super(itemView);
            // layout must be a RelativeLayout in item_rule, or the cast fails when the row is
            // created.
            layout=(RelativeLayout)itemView.findViewById(R.id.layout);
            moneyView = (TextView) itemView.findViewById(R.id.tvMoney);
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
