/*
 * Fills item_two_order rows from order records with the route text, the amount followed by 元, the
 * formatted creation time, a logo picked by source code and the source number. A flag of "0"
 * starts a countdown from the record's djsTime and hides takeTimeoutText; other flags show
 * takeTimeoutText instead, and the countdown's end listener flips a running row into that same
 * state. Both the row layout and its tvBtnInto button report clicks through one listener that gets
 * the clicked view and the bound position.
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
import com.f385.boss.bean.OrderTwoBean;
import com.f385.boss.utils.TimeUtils;

import java.util.List;

public class OrderTwoAdapter extends RecyclerView.Adapter<OrderTwoAdapter.OrderTwoHolder> {
    /**
     * Held by reference; replaced wholesale by setItems and read directly by getItemCount and
     * binding.
     */
    List<OrderTwoBean> items;
    Context context;

    private OrderTwoAdapter.ItemClickListener clickListener;
    private OrderTwoAdapter.ItemLongClickListener longClickListener;

    public OrderTwoAdapter(Context context, List<OrderTwoBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public OrderTwoAdapter.OrderTwoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from( parent.getContext( ) ).inflate( R.layout.item_two_order,parent,false);
        return new  OrderTwoAdapter.OrderTwoHolder(v);
    }


    /**
     * Replaces the list and calls notifyDataSetChanged, so every row is rebound from the new data;
     * a null list throws at the next getItemCount.
     */
    public void setItems(List<OrderTwoBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final OrderTwoAdapter.OrderTwoHolder holder, final int position) {

        holder.nameText.setText(items.get( position ).getRouTeAdd());
        // The money value is appended as it comes, so "30" shows as "30元"; any formatting must
        // already be in the bean's value.
        holder.moneyText.setText(items.get( position ).getOrderMoney() + "元");
        holder.timeText.setText(  TimeUtils.formatTime(items.get(position).getCreateTim() ) );

        // Only flag "0" starts the countdown; every other non-null value shows takeTimeoutText, and a
        // null flag throws.
        if(items.get( position ).getIsFlag().equals( "0" )){
            // djsTime has to parse as a long; a non-numeric or null value throws
            // NumberFormatException during binding. The result is handed unchanged to
            // CountdownView.start.
            long time = Long.parseLong(items.get( position ).getDjsTime());
            holder.countdownView.start( time);
            holder.takeTimeoutText.setVisibility( View.GONE);
            holder.countdownView.setVisibility( View.VISIBLE);
        }else {
            holder.countdownView.setVisibility( View.GONE);
            holder.takeTimeoutText.setVisibility( View.VISIBLE);
        }
        // On countdown end the row hides the countdown and shows takeTimeoutText; the listener is
        // replaced on every bind, so a recycled holder reacts only for its current row.
        holder.countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                holder.countdownView.setVisibility( View.GONE);
                holder.takeTimeoutText.setVisibility( View.VISIBLE);
            }
        });
        // Unmatched source codes show the "other" logo like "0"; a null code throws.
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

        // "-1" blanks the number text and any other value is shown as is; writing the empty text
        // also clears what a recycled row displayed. A null source number throws.
        if(items.get( position ).getSourceNo().equals( "-1" )){
            holder.numText.setText("");
        }else {
            holder.numText.setText(items.get( position ).getSourceNo());
        }

        holder.timeText.setText(  TimeUtils.formatTime(items.get(position).getCreateTim() ) );

        // Handlers are attached only when the listener is already set at bind time; the position
        // passed is the row's position at that bind.
        if (clickListener != null) {
            holder.itemLayout.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick( holder.itemLayout,position);
                }
            } );
        }
        // The button uses the same listener as the row, so the view argument is the only way to
        // tell a button click from a row click.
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
     * Looks up every row view once per inflation; tvDjsTime and tvQdChao are the two views whose
     * visibility the flag and the countdown end swap.
     */
    class OrderTwoHolder extends RecyclerView.ViewHolder{
        LinearLayout itemLayout;
        TextView nameText,btnIntoText,numText,moneyText,timeText,takeTimeoutText;
        CountdownView countdownView;
        ImageView logoImage;
        public OrderTwoHolder(View itemView) {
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

    public void setOnItemClickListener(OrderTwoAdapter.ItemClickListener itemClickListener) {
        clickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemChildClickListener(OrderTwoAdapter.ItemChildClickListener itemChildClickListener) {
        childClickListener = itemChildClickListener;
    }

    public interface ItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    public void setOnItemLongClickListener(OrderTwoAdapter.ItemLongClickListener itemLongClickListener) {
        longClickListener = itemLongClickListener;
    }

    public interface ItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    private OrderTwoAdapter.ItemChildClickListener childClickListener;
}
