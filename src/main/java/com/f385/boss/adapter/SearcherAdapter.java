/*
 * Adapter for search results built from SearcherBean and item_searcher. Each row shows the bean's
 * name and, if an item click listener was set before binding, reports taps on the row with its
 * position. setItems replaces the list and refreshes every row. The option and long-click
 * listeners are stored through their own setters.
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

public class SearcherAdapter extends RecyclerView.Adapter<SearcherAdapter.SearcherViewHolder> {

    private OnOptionClickListener optionListener;
    private OnItemLongClickListener itemLongClickListener;
    private OnItemClickListener itemClickListener;
    Context context;
    List<SearcherBean> items;

    public SearcherAdapter(Context context, List<SearcherBean> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull SearcherViewHolder holder, int position) {
        // Only the name is shown; regionView stays unset.
        holder.nameView.setText(items.get(position).getName());

        // A row bound while no listener is set gets no handler. A recycled row, however, keeps the
        // handler from its previous binding, which still carries that earlier position.
        if (itemClickListener != null)
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 触发按钮点击的回调，让调用者自行设置处理逻辑
                    itemClickListener.onClick(holder.rootLayout, position);
                }
            });

    }

    @NonNull
    @Override
    public SearcherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_searcher, parent, false);

        return new SearcherViewHolder(view);
    }

    public void setItems(List<SearcherBean> items) {
        this.items = items;
        // Rebinding every row is also what attaches an item click listener that was set after the
        // first binding.
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    public void setOptionListener(OnOptionClickListener listener){
        this.optionListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener){
        this.itemLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Calls size on the list directly, so a null list throws here.
        return items.size();
    }

    /**
     * location is the row position captured when the row was bound.
     */
    public interface OnItemClickListener{
        void onClick(View view, int location);
    }

    public interface OnItemLongClickListener{
        boolean onLongClick(View view, int location);
    }

    /**
     * A separate callback for option taps, stored by setOptionListener.
     */
    public interface OnOptionClickListener{
        void onOptionClick(View view, int location);
    }

    class SearcherViewHolder extends RecyclerView.ViewHolder{

        LinearLayout rootLayout;
        TextView nameView;
        TextView regionView;

        /**
         * tvMaxAddress holds the displayed name, and tvMixAddress is the region view.
         */
        public SearcherViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.layout);
            nameView = itemView.findViewById(R.id.tvMaxAddress);
            regionView = itemView.findViewById(R.id.tvMixAddress);

        }

    }
}
