/*
 * Displays recharge options from VipBean records in item_vip rows, each with a price text ending
 * in 元 and a bonus text starting with 送. One index, selectedPosition, marks the highlighted row;
 * setSelectedPosition stores it and rebinds all rows, and binding styles each row as selected or
 * not. Clicks do not select anything by themselves: they are passed to the item click listener,
 * which is attached only if set before binding, and the caller decides whether to call
 * setSelectedPosition.
 */
package com.f385.boss.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.f385.boss.R;
import com.f385.boss.bean.VipBean;

import java.util.List;

public class VipAdapter extends RecyclerView.Adapter<VipAdapter.VipHolder> {
    /**
     * Held by reference; setItems replaces it, and getItemCount reads its size directly.
     */
    List<VipBean> items;
    Context context;

    private ItemClickListener clickListener;
    private VipAdapter.ItemLongClickListener longClickListener;
    /**
     * -1 matches no index, so until setSelectedPosition is called every row is drawn in the
     * unselected style.
     */
    private int selectedPosition;

    public VipAdapter(Context context, List<VipBean> items) {
        this.context = context;
        this.items = items;
        this.selectedPosition = -1;
    }

    @NonNull
    @Override
    public VipHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from( parent.getContext( ) ).inflate( R.layout.item_vip,parent,false);
        return new  VipHolder(v);
    }


    /**
     * Replaces the list and rebinds all rows; selectedPosition is kept, so after a swap the same
     * index stays highlighted even if it now holds another option.
     */
    public void setItems(List<VipBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Rebinding every row is what clears the highlight from the previously selected row; an index
     * outside the list highlights nothing.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final VipHolder holder, final int position) {

        // Values are concatenated as they come, so a price of "100" and a bonus of "20" show as
        // "100元" and "送20元".
        holder.priceText.setText( items.get( position ).getConsumeMoneyRmb() + "元");
        holder.bonusText.setText( "送" + items.get( position ).getRechargeMoney() + "元");
        // Both branches set the background and both text colors, so a recycled holder never keeps
        // the previous row's highlight.
        if (selectedPosition == position) {
            // 当前项被选中，文字为白色
            holder.itemLayout.setBackgroundResource( R.drawable.btn_bg_yuanjiao_yellow );
            holder.priceText.setTextColor(Color.WHITE);
            holder.bonusText.setTextColor(Color.WHITE);
        } else {
            // 当前项未被选中，文字为灰色
            holder.itemLayout.setBackgroundResource( R.drawable.btn_bg_yuanjiao_kuang );
            // The unselected color is resolved through the adapter's context, so the context
            // passed to the constructor must be non-null.
            holder.priceText.setTextColor(ContextCompat.getColor(context, R.color.font_666));
            holder.bonusText.setTextColor(ContextCompat.getColor(context, R.color.font_666));
        }

        // The position handed to the listener is the one the row had when it was bound; the
        // listener has to call setSelectedPosition itself to move the highlight.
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

    class VipHolder extends RecyclerView.ViewHolder{
        LinearLayout itemLayout;
        TextView priceText,bonusText;
        public VipHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.layout);
            priceText = itemView.findViewById( R.id.tvPrice );
            bonusText = itemView.findViewById( R.id.tvSongPrice );
        }
    }

    public void setOnItemClickListener(VipAdapter.ItemClickListener itemClickListener) {
        clickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemChildClickListener(VipAdapter.ItemChildClickListener itemChildClickListener) {
        childClickListener = itemChildClickListener;
    }

    public interface ItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    public void setOnItemLongClickListener(VipAdapter.ItemLongClickListener itemLongClickListener) {
        longClickListener = itemLongClickListener;
    }

    public interface ItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    private VipAdapter.ItemChildClickListener childClickListener;
}
