/*
 * Renders wallet recharge records into item_wallet rows. Each bind parses the record's payTime as
 * epoch milliseconds and formats it as a date and time text, then writes the credited amount and
 * the recharge amount with fixed labels. setItems swaps the whole list and rebinds every row. An
 * item click listener, if set before binding, is attached to the row layout and gets the bound
 * position.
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
import com.f385.boss.bean.WalletBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.WalletHolder> {
    /**
     * Held by reference; getItemCount and binding read it directly, so a null list throws.
     */
    List<WalletBean> items;
    Context context;

    private ItemClickListener clickListener;
    private WalletAdapter.ItemLongClickListener longClickListener;

    public WalletAdapter(Context context, List<WalletBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public WalletHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from( parent.getContext( ) ).inflate( R.layout.item_wallet,parent,false);
        return new  WalletHolder(v);
    }


    /**
     * Replaces the list and calls notifyDataSetChanged, so every visible row is parsed and
     * formatted again.
     */
    public void setItems(List<WalletBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final WalletHolder holder, final int position) {
        // payTime must be a decimal long string; null or non-numeric text throws
        // NumberFormatException during binding. The value is taken as milliseconds since the epoch
        // by Date(long).
        long time = Long.parseLong(items.get( position ).getPayTime());
        Date date = new Date(time);
        // A new formatter is created on each bind and uses the device's default time zone, so a
        // payTime of "0" shows "1970-01-01 00:00:00" on a UTC device and a shifted time elsewhere.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = sdf.format(date);
        holder.timeText.setText( formattedDate );
        // creditedMoneyText shows the consumeMoneyRmb value after the 实际到账 label, and moneyText
        // shows the rechargeMoney value after the 充值金额 label, both unformatted.
        holder.creditedMoneyText.setText( "实际到账: " + items.get( position ).getConsumeMoneyRmb() );
        holder.moneyText.setText( "充值金额: " + items.get( position ).getRechargeMoney() );
        // The handler is attached only while binding, so the listener must be set before rows
        // appear; the position passed is the one at bind time.
        if (clickListener != null) {
            holder.itemLayout.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick( holder.itemLayout,position);
                }
            } );
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's views once per inflation; creditedMoneyText is tvYuMoney and moneyText is
     * tvMoney.
     */
    class WalletHolder extends RecyclerView.ViewHolder{
        LinearLayout itemLayout;
        TextView payTypeText,creditedMoneyText,timeText,moneyText;
        public WalletHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.layout);
            payTypeText = itemView.findViewById( R.id.tvPayType );
            creditedMoneyText = itemView.findViewById( R.id.tvYuMoney );
            timeText = itemView.findViewById( R.id.tvTime );
            moneyText = itemView.findViewById( R.id.tvMoney );
        }
    }

    public void setOnItemClickListener(WalletAdapter.ItemClickListener itemClickListener) {
        clickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemChildClickListener(WalletAdapter.ItemChildClickListener itemChildClickListener) {
        childClickListener = itemChildClickListener;
    }

    public interface ItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    public void setOnItemLongClickListener(WalletAdapter.ItemLongClickListener itemLongClickListener) {
        longClickListener = itemLongClickListener;
    }

    public interface ItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    private WalletAdapter.ItemChildClickListener childClickListener;
}
