/*
 * Binds order records into item_three_order rows: each row shows the route text, the amount with a
 * 元 suffix, the formatted creation time, a platform logo picked by the order's source code and the
 * source number. The record's flag decides whether a countdown runs from its djsTime value or
 * takeTimeoutText is shown, and the countdown's end listener switches a row into that timed-out
 * state when the countdown finishes. One click listener receives clicks from both the whole row
 * and its tvBtnInto button, and the view argument tells them apart.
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

import cn.iwgang.countdownview.CountdownView;

import com.f385.boss.R;
import com.f385.boss.bean.OrderThreeBean;
import com.f385.boss.utils.TimeUtils;

import java.util.List;

public class OrderThreeAdapter extends RecyclerView.Adapter<OrderThreeAdapter.OrderThreeHolder> {
    /**
     * Held by reference; setItems replaces it and rebinds all rows, and getItemCount reads its
     * size directly.
     */
    List<OrderThreeBean> items;
    Context context;

    private OrderThreeAdapter.ItemClickListener clickListener;
    private OrderThreeAdapter.ItemLongClickListener longClickListener;

    public OrderThreeAdapter(Context context, List<OrderThreeBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public OrderThreeAdapter.OrderThreeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from( parent.getContext( ) ).inflate( R.layout.item_three_order,parent,false);
        return new  OrderThreeAdapter.OrderThreeHolder(v);
    }


    /**
     * Swaps in a new list and calls notifyDataSetChanged, so every visible row is rebound; a null
     * list throws at the next getItemCount.
     */
    public void setItems(List<OrderThreeBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final OrderThreeAdapter.OrderThreeHolder holder, final int position) {


        holder.nameText.setText(items.get( position ).getRouTeAdd());
        // The amount is concatenated as it comes, so an order money of "12.5" shows as "12.5元"; no
        // rounding or formatting happens here.
        holder.moneyText.setText(items.get( position ).getOrderMoney() + "元");
        holder.timeText.setText(  TimeUtils.formatTime(items.get(position).getCreateTim() ) );

        // Only flag "0" runs the countdown; any other value, including an empty string, shows
        // takeTimeoutText instead. A null flag throws.
        if(items.get( position ).getIsFlag().equals( "0" )){
            // djsTime must be a decimal long string; anything else, or null, throws
            // NumberFormatException while the row is bound. The parsed value is passed unchanged
            // to CountdownView.start.
            long time = Long.parseLong(items.get( position ).getDjsTime());
            holder.countdownView.start( time);
            holder.takeTimeoutText.setVisibility( View.GONE);
            holder.countdownView.setVisibility( View.VISIBLE);
        }else {
            holder.countdownView.setVisibility( View.GONE);
            holder.takeTimeoutText.setVisibility( View.VISIBLE);
        }
        // When the countdown finishes, its view is swapped for takeTimeoutText, the same state as a
        // non-"0" flag.
        holder.countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                holder.countdownView.setVisibility( View.GONE);
                holder.takeTimeoutText.setVisibility( View.VISIBLE);
            }
        });
        // A null source throws. Sources other than "1" or "2" show the "other" logo, so a recycled
        // row never keeps the previous order's logo.
        switch ( items.get( position ).getOrderSource()){
            case "0":
                holder.logoImage.setImageResource( R.drawable.icon_other );
                break;
            case "1":
                holder.logoImage.setImageResource( R.drawable.icon_meituan  );
                break;
            case "2":
                holder.logoImage.setImageResource( R.drawable.icon_eleme );
                break;
            default:
                holder.logoImage.setImageResource( R.drawable.icon_other );
        }

        // A source number of "-1" clears numText, while any other value is shown verbatim; setting
        // the empty text also wipes what a recycled row showed before. A null source number
        // throws.
        if(items.get( position ).getSourceNo().equals( "-1" )){
            holder.numText.setText("");
        }else {
            holder.numText.setText(items.get( position ).getSourceNo());
        }

        holder.timeText.setText(  TimeUtils.formatTime(items.get(position).getCreateTim() ) );

        // Click handlers are attached only if the listener was set before binding, and the
        // position handed to it is the one this row had when it was bound.
        if (clickListener != null) {
            holder.itemLayout.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick( holder.itemLayout,position);
                }
            } );
        }
        // The button reports through the same listener as the whole row, so callers can tell the
        // two apart only by the view argument, the layout or tvBtnInto.
        if (clickListener != null) {
            holder.btnIntoText.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick( holder.btnIntoText,position);
                }
            } );
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches each row's views once per inflation so binding does no lookups; countdownView
     * (tvDjsTime) and takeTimeoutText (tvQdChao) are the pair whose visibility the flag and the
     * countdown end toggle.
     */
    class OrderThreeHolder extends RecyclerView.ViewHolder{
        LinearLayout itemLayout;
        TextView nameText,btnIntoText,numText,moneyText,timeText,takeTimeoutText;
        CountdownView countdownView;
        ImageView logoImage;
        public OrderThreeHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.layout);
            nameText = itemView.findViewById( R.id.tvName );
            timeText = itemView.findViewById( R.id.tvTime );
            numText = itemView.findViewById( R.id.tvNum );
            moneyText = itemView.findViewById( R.id.tvMoney );
            countdownView = itemView.findViewById( R.id.tvDjsTime );
            btnIntoText = itemView.findViewById( R.id.tvBtnInto );
            logoImage = itemView.findViewById( R.id.ivLogo );
            takeTimeoutText = itemView.findViewById( R.id.tvQdChao );
        }
    }

    public void setOnItemClickListener(OrderThreeAdapter.ItemClickListener itemClickListener) {
        clickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemChildClickListener(OrderThreeAdapter.ItemChildClickListener itemChildClickListener) {
        childClickListener = itemChildClickListener;
    }

    public interface ItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    public void setOnItemLongClickListener(OrderThreeAdapter.ItemLongClickListener itemLongClickListener) {
        longClickListener = itemLongClickListener;
    }

    public interface ItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    private OrderThreeAdapter.ItemChildClickListener childClickListener;
}
