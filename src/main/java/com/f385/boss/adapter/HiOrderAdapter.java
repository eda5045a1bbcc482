/*
 * Lists HiOrderBean entries in a RecyclerView as item_hi_order rows, each showing a day, an order
 * count and a summed shop amount. Rows are refilled from the current list on every bind, and
 * setItems swaps in a new list and redraws all rows. When an OnItemClickListener is registered,
 * each row layout forwards taps to it with the position captured at bind time.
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
import com.f385.boss.bean.HiOrderBean;
import com.f385.boss.utils.StringUtils;

import java.util.List;

public class HiOrderAdapter extends RecyclerView.Adapter<HiOrderAdapter.HiOrderViewHolder> {
    Context context;
    /**
     * Held by reference and read on every bind and by getItemCount, so it must be non-null.
     */
    List<HiOrderBean> items;
    private OnItemClickListener itemClickCallback;
    private OnItemViewClickListener itemViewClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public HiOrderAdapter(Context context, List<HiOrderBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull final HiOrderViewHolder holder, final int position) {
        // Writing an empty string when the day is blank keeps a recycled row from showing the
        // previous row's day.
        if(StringUtils.notBlank(items.get(position).getDayTime())) {
            holder.orderTimeView.setText(items.get(position).getDayTime());
        }else{
            holder.orderTimeView.setText("");
        }

        // The count and summed amount are set exactly as the bean returns them, with no
        // formatting.
        holder.orderNumView.setText(items.get(position).getCountOrder());
        holder.orderMoneyView.setText(items.get(position).getSumShopMoney());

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
    public HiOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hi_order, parent, false);
        return new HiOrderViewHolder(view);
    }

    public void setItems(List<HiOrderBean> items) {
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

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnItemViewClickListener {
        void onItemViewClick(View v, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View v, int position);
    }

    /**
     * Caches the row's views once, when the row is created.
     */
    class HiOrderViewHolder extends RecyclerView.ViewHolder {

        private final TextView orderTimeView;
        private final TextView orderNumView;
        private final TextView orderMoneyView;
        private final RelativeLayout layout;

        public HiOrderViewHolder(View itemView) {
            super(itemView);

            // The id layout must be a RelativeLayout in item_hi_order, or the cast fails when the
            // row is created.
            layout=(RelativeLayout)itemView.findViewById(R.id.layout);
            orderTimeView = (TextView) itemView.findViewById(R.id.tvOrderTime);
            orderNumView = (TextView) itemView.findViewById(R.id.tvOrderNum);
            orderMoneyView = (TextView) itemView.findViewById(R.id.tvOrderMoney);
        }
    }

}
