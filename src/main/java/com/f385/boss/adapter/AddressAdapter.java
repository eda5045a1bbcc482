/*
 * Shows a list of QuBean entries in a RecyclerView, one item_qu row per entry, with the entry's
 * getAddr text in the row's name view. The owner supplies the list through the constructor, or
 * later through setItems, which swaps the reference and redraws every row. The owner also
 * registers a click listener. Each bound row forwards taps on its layout to that listener with its
 * position. The handler is attached during binding, so a listener registered later reaches only
 * rows bound after that point.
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
import com.f385.boss.bean.QuBean;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {
    Context context;
    /**
     * Held by reference rather than copied, and getItemCount reads its size, so it must be
     * non-null before the RecyclerView asks for a count.
     */
    List<QuBean> items;
    private OnItemClickListener itemClickListener;

    public AddressAdapter(Context context, List<QuBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull final AddressViewHolder holder, final int position) {
        holder.nameView.setText(items.get(position).getAddr());
        // With no listener registered, binding attaches no click handler to the row.
        if (null != itemClickListener) {
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the value captured when this row was bound, and it stays
                    // until the row is bound again.
                    itemClickListener.onItemClick(holder.layout, position);
                }
            });
        }
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself while the parent's
        // layout params still apply to the inflated root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qu, parent, false);
        return new AddressViewHolder(view);
    }

    public void setItems(List<QuBean> items) {
        this.items = items;
        // No finer change is reported, so every visible row rebinds against the new list.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView nameView;

        public AddressViewHolder(View itemView) {
            super(itemView);
            // The ids llLayout and tvName must exist in item_qu; otherwise the fields stay null
            // and binding fails.
            layout = itemView.findViewById(R.id.llLayout);
            nameView = itemView.findViewById(R.id.tvName);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

}
