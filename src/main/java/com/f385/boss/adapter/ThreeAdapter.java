/*
 * Shows ThreeBean records in item_searcher rows, writing each record's name into tvMaxAddress and
 * its first-and-second address name into tvMixAddress. setItems replaces the list and rebinds
 * every row. When an item click listener is set before binding, each row layout reports clicks to
 * it with the layout view and the position the row was bound at.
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
import com.f385.boss.bean.ThreeBean;

import java.util.List;

/**
 * Same layout as SearcherFeeAdapter but without the money text; moneyText is looked up and never
 * written.
 */
public class ThreeAdapter extends RecyclerView.Adapter<ThreeAdapter.ThreeHolder> {
    /**
     * Held by reference; every call to getItemCount and onBindViewHolder reads the current list,
     * so a null list throws.
     */
    List<ThreeBean> items;
    Context context;

    private ItemClickListener clickListener;
    private ItemLongClickListener longClickListener;

    public ThreeAdapter(Context context, List<ThreeBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ThreeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from( parent.getContext( ) ).inflate( R.layout.item_searcher,parent,false);
        return new ThreeHolder(v);
    }


    /**
     * Swaps in a new list and calls notifyDataSetChanged, so all visible rows are rebound from it
     * rather than diffed.
     */
    public void setItems(List<ThreeBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final ThreeHolder holder, final int position) {
        // Both texts are rewritten on every bind, so a recycled holder never shows the previous
        // record's name or region.
        holder.nameText.setText( items.get( position ).getName() );
        holder.regionText.setText( items.get( position ).getFirstAndSecondAddrName() );

        // Because the handler is attached only while binding, a listener set after rows are on
        // screen takes effect only once those rows are rebound.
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
     * nameText maps to tvMaxAddress and regionText to tvMixAddress; each is looked up once per
     * inflated row.
     */
    class ThreeHolder extends RecyclerView.ViewHolder{
        LinearLayout itemLayout;
        TextView nameText,regionText,moneyText;
        public ThreeHolder(View itemView) {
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
