/*
 * Renders HiOneBean orders in a RecyclerView as item_hi_one rows. Each row shows the creation time
 * formatted by TimeUtils, the order amount, the route address, a logo chosen from the order
 * source, and the source number. setItems replaces the list wholesale and redraws every row. When
 * an OnItemClickListener is registered, binding attaches a handler to the row layout that reports
 * the layout view and the bound position. The holder resolves its views once at creation, and
 * binding only writes data into them.
 */
package com.f385.boss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.f385.boss.R;
import com.f385.boss.bean.HiOneBean;
import com.f385.boss.utils.TimeUtils;

import java.util.List;

public class HiOneAdapter extends RecyclerView.Adapter<HiOneAdapter.HiOneViewHolder> {
    Context context;
    /**
     * Read on every bind and by getItemCount, so it must be non-null whenever the list is shown.
     */
    List<HiOneBean> items;
    private OnItemClickListener itemClickCallback;
    private OnItemViewClickListener itemViewClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public HiOneAdapter(Context context, List<HiOneBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull final HiOneViewHolder holder, final int position) {
        // getCreateTim goes unchanged into TimeUtils.formatTime, which defines which input format
        // it accepts.
        holder.createTimeView.setText(TimeUtils.formatTime(items.get(position).getCreateTim()));
        holder.orderMoneyView.setText(items.get(position).getOrderMoney());
        holder.orderAddressView.setText(items.get(position).getRouTeAdd());
        // Source "1" and "2" each pick a logo; "0" and any other value show the "other" logo, so
        // a recycled view never keeps the one it showed.
        switch (items.get(position).getOrderSource()) {
            case "0":
                holder.logoView.setImageResource(R.drawable.icon_other);
                break;
            case "1":
                holder.logoView.setImageResource(R.drawable.icon_meituan);
                break;
            case "2":
                holder.logoView.setImageResource(R.drawable.icon_eleme);
                break;
            default:
                holder.logoView.setImageResource(R.drawable.icon_other);
        }
        // A source number of "-1" clears the text instead of showing it. Because equals is called
        // on the value itself, a null source number fails here.
        if (items.get(position).getSourceNo().equals("-1")) {
            holder.sourceNoView.setText("");
        }else{
            holder.sourceNoView.setText(items.get(position).getSourceNo());
        }

        // With no listener registered, binding attaches no row click handler.
        if (null != itemClickCallback) {
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position reported is the one captured when this row was bound.
                    itemClickCallback.onItemClick(holder.layout, position);
                }
            });
        }
    }

    @NonNull
    @Override
    public HiOneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row itself while keeping the
        // parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hi_one, parent, false);
        return new HiOneViewHolder(view);
    }

    public void setItems(List<HiOneBean> items) {
        this.items = items;
        // The whole list is redrawn, since no finer change is reported.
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
     * Caches each row's child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    class HiOneViewHolder extends RecyclerView.ViewHolder {
        private final TextView createTimeView;
        private final TextView orderMoneyView;
        private final TextView orderAddressView;
        private final TextView sourceNoView;
        private final TextView takeTimeoutView;
        private final TextView deliveryTimeoutView;
        private final RelativeLayout layout;
        private final ImageView logoView;

        public HiOneViewHolder(View itemView) {
            super(itemView);
            // Each id must exist in item_hi_one with the matching widget type, or the cast throws
            // ClassCastException when the row is created.
            layout = (RelativeLayout) itemView.findViewById(R.id.layout);
            createTimeView = (TextView) itemView.findViewById(R.id.tvFdTime);
            orderMoneyView = (TextView) itemView.findViewById(R.id.tvOrderMoney);
            orderAddressView = (TextView) itemView.findViewById(R.id.tvOrderAddress);
            sourceNoView = (TextView) itemView.findViewById(R.id.tvLaiNo);
            takeTimeoutView = (TextView) itemView.findViewById(R.id.tvQdChao);
            deliveryTimeoutView = (TextView) itemView.findViewById(R.id.tvPsChao);
            logoView = (ImageView) itemView.findViewById(R.id.ivLaiLogo);
        }
    }

    /**
     * Receives the row layout as the view, together with the row's bound position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemViewClickListener {
        void onItemViewClick(View v, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View v, int position);
    }
}
