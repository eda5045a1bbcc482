/*
 * Shows TypeBean names as single-choice rows in item_dialog_type, checking the checkbox only on
 * the row whose index equals selectedPosition. Clicking a row does not change the selection: it
 * reports the row's current adapter position to the OnTypeSelectListener. The caller applies a
 * choice through setSelectedPosition, which rebinds every row so exactly one checkbox, or none, is
 * checked.
 */
package com.f385.boss.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.f385.boss.R;
import com.f385.boss.bean.TypeBean;

import java.util.List;

public class TypeAdapter extends RecyclerView.Adapter {
    /**
     * Final reference with no setter, so content changes must be made to this same list and
     * followed by a notify call.
     */
    private final List<TypeBean> items;

    private OnTypeSelectListener typeSelectListener;

    /**
     * -1 matches no index, so no row is checked until setSelectedPosition is called with a valid
     * position.
     */
    private int selectedPosition = -1;

    public TypeAdapter(List<TypeBean> items) {
        this.items = items;
    }

    public void setOnTypeSelectListener(OnTypeSelectListener listener) {
        typeSelectListener = listener;
    }

    /**
     * Rebinding everything is what unchecks the old row: for example, going from 2 to 5 rebinds
     * row 2 with false and row 5 with true.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The adapter is declared raw, so holders arrive as the base ViewHolder and this check
        // guards the cast.
        if (holder instanceof TypeHolder) {
            final TypeHolder typeHolder = (TypeHolder) holder;
            String name = items.get( position ).getName();
            typeHolder.nameText.setText(name);
            typeHolder.checkBox.setChecked(selectedPosition == position);
            if (typeSelectListener != null) {
                typeHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is read at click time, so it follows moves since
                        // binding; it can be RecyclerView.NO_POSITION (-1) if the row is being
                        // removed or a layout is pending.
                        typeSelectListener.onTypeSelect(typeHolder.itemLayout, typeHolder.getAdapterPosition());
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from( parent.getContext( ) ).inflate( R.layout.item_dialog_type,parent,false);
        return new  TypeHolder(v);
    }

    class TypeHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        TextView nameText;
        CheckBox checkBox;
        public TypeHolder(View view) {
            super(view);
            itemLayout = view.findViewById( R.id.layout );
            nameText = view.findViewById( R.id.tvName );
            checkBox = view.findViewById( R.id.checkbox );
        }
    }

    public interface OnTypeSelectListener {
        void onTypeSelect(View view, int position);
    }

}
