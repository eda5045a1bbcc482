/*
 * Lists SearcherBean records in item_searcher rows: the name goes into tvMaxAddress, the
 * first-and-second address name into tvMixAddress and the fee into tvMoney. setItems replaces the
 * whole list and rebinds all rows. An item click listener, when it is set before binding, is
 * attached to the row layout and called with the layout and the bound position.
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
import com.f385.boss.bean.SearcherBean;

import java.util.List;

public class SearcherFeeAdapter extends RecyclerView.Adapter<SearcherFeeAdapter.SearcherHolder> {
    /**
     * Held by reference; getItemCount and binding read it directly, so a null list throws when the
     * RecyclerView asks for the count.
     */
    List<SearcherBean> items;
    Context context;

    private ItemClickListener clickListener;
    private ItemLongClickListener longClickListener;

    public SearcherFeeAdapter(Context context, List<SearcherBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public SearcherHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from( parent.getContext( ) ).inflate( R.layout.item_searcher,parent,false);
        return new  SearcherHolder(v);
    }


    /**
     * Swaps the list and calls notifyDataSetChanged, so every visible row is rebound from the new
     * records.
     */
    public void setItems(List<SearcherBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final SearcherHolder holder, final int position) {
        holder.nameText.setText( items.get( position ).getName() );
        // Prefixes the fee with the ¥ sign (U+00A5) and a space, so a fee of "8" shows as "¥ 8";
        // the value itself is not formatted.
        holder.moneyText.setText( "\u00A5 " +items.get( position ).getPsMoney() );
        holder.regionText.setText( items.get( position ).getFirstAndSecondAddrName() );

        // The handler is attached only during binding, so the listener must be set before rows are
        // bound. The position passed is the one the row had when it was bound.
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
     * Looks up the row's layout and three text views once per inflation; the field names differ
     * from the view IDs, so nameText is tvMaxAddress and regionText is tvMixAddress.
     */
    class SearcherHolder extends RecyclerView.ViewHolder{
        LinearLayout itemLayout;
        TextView nameText,regionText,moneyText;
        public SearcherHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.layout);
            nameText = itemView.findViewById( R.id.tvMaxAddress );
            regionText = itemView.findViewById( R.id.tvMixAddress );
            moneyText = itemView.findViewById( R.id.tvMoney );
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        clickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemChildClickListener(ItemChildClickListener itemChildClickListener) {
        childClickListener = itemChildClickListener;
    }

    public interface ItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    public void setOnItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        longClickListener = itemLongClickListener;
    }

    public interface ItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    private ItemChildClickListener childClickListener;
}
