/*
 * Shows HotBean routes in a RecyclerView as item_hot rows, each with a route name and a delete
 * area whose visibility follows the showDelete flag. The constructor starts the flag at true, so
 * the delete area stays gone until setShowDelete(false) is called. Taps on the name and taps on
 * the delete area both go through the single OnItemClickListener. The listener tells them apart by
 * the view it receives, either nameView or deleteLayout, along with the bound position.
 */
package com.f385.boss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.f385.boss.R;
import com.f385.boss.bean.HotBean;

import java.util.List;

public class HotAdapter extends RecyclerView.Adapter<HotAdapter.HotViewHolder> {
    Context context;
    List<HotBean> items;
    private OnItemClickListener itemClickListener;
    private OnItemViewClickListener itemViewClickListener;
    private OnItemLongClickListener itemLongClickListener;
    /**
     * Starts true in the constructor. Changing it through setShowDelete redraws every row so that
     * all delete areas follow the new value.
     */
    private boolean showDelete;
    public HotAdapter(Context context, List<HotBean> items) {
        this.context = context;
        this.items = items;
        this.showDelete = true;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        // A full redraw is needed because the flag affects every visible row, not one item.
        this.notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NonNull final HotViewHolder holder, final int position) {
        holder.nameView.setText(items.get(position).getRoute());
        // the delete button is hidden while the flag is set
        if (this.showDelete) {
            // GONE also frees the area's space in the row, unlike INVISIBLE.
            holder.deleteLayout.setVisibility(View.GONE);
        } else {
            holder.deleteLayout.setVisibility(View.VISIBLE);
        }
        if (null != itemClickListener) {
            // Taps on the name report nameView, so the listener can separate them from delete taps
            // on the same callback.
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.nameView, position);
                }
            });

        }
        // This uses the same listener as the name view, so deleting is up to the listener, which
        // must check whether the view is deleteLayout.
        if (null != itemClickListener) {
            holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time; nothing is removed from the
                    // list here.
                    itemClickListener.onItemClick(holder.deleteLayout, position);
                }
            });
        }
    }

    @NonNull
    @Override
    public HotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot, parent, false);
        return new HotViewHolder(view);
    }

    public void setItems(List<HotBean> items) {
        this.items = items;
        // Every row rebinds, which also reapplies the current showDelete state.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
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
     * Looks up the row's views once; deleteLayout is the tap target and the element whose
     * visibility changes.
     */
    class HotViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView deleteIconView;
        FrameLayout deleteLayout;

        public HotViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
            deleteIconView = (ImageView) itemView.findViewById(R.id.ivDelete);
            // flDelete must be a FrameLayout in item_hot, or the cast fails when the row is
            // created.
            deleteLayout = (FrameLayout) itemView.findViewById(R.id.flDelete);
        }
    }

    /**
     * Gets either nameView or deleteLayout as the view, plus the bound position.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnItemViewClickListener {
        void onItemViewClick(View v, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View v, int position);
    }
}
