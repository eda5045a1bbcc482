/*
 * Shows a list of strings as single text rows in a RecyclerView, inflating item_shuzi for each
 * holder and writing the string at each position into tvName. setItems swaps the whole list and
 * rebinds every row. The text size depends on the row index. A click listener, if it was set
 * before binding, is attached to each row's text and receives the view and the bound position.
 */
package com.f385.boss.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.f385.boss.R;

import java.util.List;

public class NumberAdapter extends RecyclerView.Adapter<NumberAdapter.NumberHolder> {
    /**
     * Held by reference, not copied, so getItemCount and binding always read the list's current
     * contents.
     */
    List<String> items;
    Context context;

    private ItemClickListener clickListener;
    private ItemLongClickListener longClickListener;

    public NumberAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public NumberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from( parent.getContext( ) ).inflate( R.layout.item_shuzi,parent,false);
        return new  NumberHolder(v);
    }


    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is rebound
     * from the new list; a null list throws at the next getItemCount.
     */
    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final NumberHolder holder, final int position) {
        holder.nameText.setText( items.get( position ) );
        // Index 9, the tenth row, gets 18sp text and every other row 30sp. Both branches set the
        // size, so a recycled holder never keeps the size of the row it showed before.
        if(position == 9){
            holder.nameText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 18 );
        }else {
            holder.nameText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 30 );
        }
        // The handler is attached only during binding, so setOnItemClickListener must be called
        // before rows are bound; rows bound earlier get no click handler until they are rebound.
        if (clickListener != null) {
            holder.nameText.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick( holder.nameText,position);
                }
            } );
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class NumberHolder extends RecyclerView.ViewHolder{
        TextView nameText;
        public NumberHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById( R.id.tvName );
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
