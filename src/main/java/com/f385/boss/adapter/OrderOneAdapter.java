/*
 * Lists OrderOneBean orders in a RecyclerView as item_one_order rows. Each row shows the route,
 * the amount with a "元" suffix, the creation time, a countdown, a logo chosen from the order
 * source, and the source number. Every bound holder is told its current position and added once to
 * the public boundHolders list, so code holding the adapter can reach the holders that have been
 * bound. Taps on the row layout and on the into button both go to the same OnItemClickListener.
 * The listener tells them apart by the view it receives, along with the bound position.
 */
package com.f385.boss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.f385.boss.R;
import com.f385.boss.bean.OrderOneBean;
import com.f385.boss.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderOneAdapter extends RecyclerView.Adapter<OrderOneAdapter.OrderOneViewHolder> {
    Context context;
    /**
     * Held by reference and read on every bind and by getItemCount, so it must be non-null.
     */
    List<OrderOneBean> items;
    /**
     * Each holder appears at most once, because binding checks contains before adding. Nothing
     * here removes entries, so the list grows to the number of holders RecyclerView creates.
     */
    public List<OrderOneViewHolder> boundHolders = new ArrayList<>();
    private OnItemClickListener itemClickCallback;
    private OnItemViewClickListener itemViewClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public OrderOneAdapter(Context context, List<OrderOneBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull final OrderOneViewHolder holder, final int position) {
        // Records which item this holder shows now; when the holder is recycled, the next bind
        // overwrites it.
        holder.setPosition(position);
        if (!boundHolders.contains(holder)) {
            boundHolders.add(holder);
        }
        holder.nameView.setText(items.get(position).getRouTeAdd());
        // The amount is shown with "元" appended, so an amount of "12.5" appears as "12.5元".
        holder.moneyView.setText(items.get(position).getOrderMoney() + "元");
        holder.timeView.setText(TimeUtils.formatTime(items.get(position).getCreateTim()));
        // Long.parseLong throws NumberFormatException for a null, empty or non-numeric value, so
        // each bound item needs a numeric countdown. How the value is displayed is decided by
        // formatCountdown.
        long countdown = Long.parseLong(items.get(position).getDjsTime());
        holder.countdownView.setText(TimeUtils.formatCountdown(countdown));
        // Sources "1" and "2" set their logo; "0" and any other value show the "other" logo, so a
        // recycled view never keeps the logo it had.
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
        // A source number of "-1" clears the text. Because equals is called on the value itself, a
        // null source number fails here.
        if (items.get(position).getSourceNo().equals("-1")) {
            holder.numView.setText("");
        }else{
            holder.numView.setText(items.get(position).getSourceNo());
        }

        // With no listener registered, binding attaches no click handlers to the row or the
        // button.
        if (null != itemClickCallback) {
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickCallback.onItemClick(holder.layout, position);
                }
            });

        }

        // Uses the same listener as the row layout; the listener separates button taps by checking
        // for intoButtonView.
        if (null != itemClickCallback) {
            holder.intoButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured when this row was bound.
                    itemClickCallback.onItemClick(holder.intoButtonView, position);
                }
            });
        }
    }

    @NonNull
    @Override
    public OrderOneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_order, parent, false);
        return new OrderOneViewHolder(view);
    }

    public void setItems(List<OrderOneBean> items) {
        this.items = items;
        // Every row rebinds; holders already in boundHolders stay there and get new positions as
        // they rebind.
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
     * Holds the row's views, plus the position of the item it was last bound to.
     */
    class OrderOneViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView timeView;
        TextView numView;
        ImageView logoView;
        TextView moneyView;
        TextView countdownView;
        TextView intoButtonView;
        LinearLayout layout;
        /**
         * Set only through setPosition during binding; it is 0 until the first bind.
         */
        private int position;

        private void setPosition(int position) {
            this.position = position;
        }

        public OrderOneViewHolder(View itemView) {
            super(itemView);
            // Each id must exist in item_one_order with the matching widget type, or the cast
            // fails when the row is created.
            layout=(LinearLayout)itemView.findViewById(R.id.layout);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
            timeView = (TextView) itemView.findViewById(R.id.tvTime);
            numView = (TextView) itemView.findViewById(R.id.tvNum);
            logoView = (ImageView) itemView.findViewById(R.id.ivLogo);
            moneyView = (TextView) itemView.findViewById(R.id.tvMoney);
            countdownView = (TextView) itemView.findViewById(R.id.tvDjsTime);
            intoButtonView = (TextView) itemView.findViewById(R.id.tvBtnInto);
        }
    }

    public interface OnItemClickListener {
        /**
         * Gets either the row layout or intoButtonView as the view, plus the bound position.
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
