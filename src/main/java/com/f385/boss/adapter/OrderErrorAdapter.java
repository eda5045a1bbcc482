/*
 * Adapter that draws OrderErrorBean entries as a vertical timeline from item_error_order. Each row
 * fills time, reason and name only when they are non-blank, and shows a status button only when a
 * status exists. It sets the line images above and below a dot by position: the first row gets the
 * yellow style and a hidden top line, the second row a yellow top line, and later rows grey. A
 * single button listener, if set before binding, receives taps on the status button with the row
 * position. setErrors swaps the list and redraws.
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

import com.f385.boss.R;
import com.f385.boss.bean.OrderErrorBean;
import com.f385.boss.utils.StringUtils;

import java.util.List;

public class OrderErrorAdapter extends RecyclerView.Adapter<OrderErrorAdapter.OrderErrorViewHolder> {

    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private OnButtonClickListener buttonClickListener;
    Context context;
    List<OrderErrorBean> errors;

    public OrderErrorAdapter(Context context, List<OrderErrorBean> errors){
        this.context = context;
        this.errors = errors;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderErrorViewHolder holder, int position) {

        // Blank fields leave the text untouched, so a recycled row can still show the previous
        // entry's time, reason or name.
        if(StringUtils.notBlank(errors.get(position).getTime()))
            holder.timeView.setText(errors.get(position).getTime());
        if(StringUtils.notBlank(errors.get(position).getTitle()))
            holder.reasonView.setText(errors.get(position).getTitle());
        if(StringUtils.notBlank(errors.get(position).getName()))
            holder.nameView.setText(errors.get(position).getName());


        // The status text is also the button label. With no status the button is hidden, so it
        // cannot be tapped.
        if(StringUtils.notBlank(errors.get(position).getStatus())){
            holder.orderButtonView.setText(errors.get(position).getStatus());
            holder.orderButtonView.setVisibility(View.VISIBLE);
        }else{
            holder.orderButtonView.setVisibility(View.GONE);
        }


        // Position 0 hides the top line, a middle row shows both lines, and the last row (position
        // equal to size minus 1, above 0) hides the bottom line. With 3 rows: row 0 has its top
        // hidden, row 1 shows both, and row 2 has its bottom hidden. Row 0's bottom line and the
        // last row's top line are not set here, so they keep whatever the recycled view had.
        if (position == 0) {
            holder.topImage.setVisibility(View.INVISIBLE);
        } else {
            if (errors.size() != position + 1) {
                holder.bottomImage.setVisibility(View.VISIBLE);//如果是中间的项，则要显示底部的线条
                holder.topImage.setVisibility(View.VISIBLE);//如果是中间的项，则要显示顶部线条
            } else {
                holder.bottomImage.setVisibility(View.INVISIBLE);//如果是最后一项，则将向下延伸的线条隐藏了
            }
        }

        // Attached only when the listener exists at bind time, and it reports the position from
        // that binding.
        if (buttonClickListener != null)
            holder.orderButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 触发按钮点击的回调，让调用者自行设置处理逻辑
                    buttonClickListener.onClick(holder.orderButtonView, position);
                }
            });


        // Image choice by position: row 0 uses yellow lines and a yellow dot. Row 1 uses a yellow
        // top line with a grey bottom line and dot. From row 2 on, lines and dot are all grey.
        if(position<1){
            holder.topImage.setImageResource(R.drawable.bg_line_yellow_v_1);
            holder.bottomImage.setImageResource(R.drawable.bg_line_yellow_v_1);
            holder.middleImage.setImageResource(R.drawable.bg_dian_yellow_20);
        }else{
            if(position==1){
                holder.topImage.setImageResource(R.drawable.bg_line_yellow_v_1);
            }else{
                holder.topImage.setImageResource(R.drawable.bg_line_hui_v_1);
            }
            holder.bottomImage.setImageResource(R.drawable.bg_line_hui_v_1);
            holder.middleImage.setImageResource(R.drawable.bg_dian_hui_20);
        }


    }


    @NonNull
    @Override
    public OrderErrorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_error_order, parent, false);

        return new OrderErrorViewHolder(view);
    }

    public void setErrors(List<OrderErrorBean> errors) {
        this.errors = errors;
        // The list must not be null, because getItemCount calls size on it.
        notifyDataSetChanged();
    }

    public void setButtonClickListener(OnButtonClickListener listener){
        this.buttonClickListener = listener;
    }

    public void setItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener){
        this.itemLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return errors.size();
    }

    public interface OnButtonClickListener{
        void onClick(View view, int location);
    }

    public interface OnItemLongClickListener{
        boolean onLongClick(View view, int location);
    }

    public interface OnItemClickListener{
        void onClick(View view, int location);
    }

    /**
     * topImage, middleImage and bottomImage are the line above the dot, the dot and the line below
     * it, as set in onBindViewHolder.
     */
    class OrderErrorViewHolder extends RecyclerView.ViewHolder{

        LinearLayout rootLayout;
        TextView timeView,nameView,orderButtonView,reasonView;
        ImageView topImage,middleImage,bottomImage;

        public OrderErrorViewHolder(View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.layout);
            timeView = itemView.findViewById(R.id.tvTime);
            nameView = itemView.findViewById(R.id.tvName);
            orderButtonView = itemView.findViewById(R.id.tvBtnOrder);
            reasonView = itemView.findViewById(R.id.tvYuanYin);
            topImage = itemView.findViewById(R.id.ivTop);
            middleImage = itemView.findViewById(R.id.ivZhong);
            bottomImage = itemView.findViewById(R.id.ivBottom);

        }

    }
}
