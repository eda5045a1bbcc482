/*
 * RecyclerView adapter for OrderDaiBean rows inflated from item_daifa. Each row shows the bean's
 * name in its address text. When a button listener has been set, taps on the whole row, the delete
 * view and the send view all go to that one listener with the row position. setOrders swaps in a
 * new list and redraws every row.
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
import com.f385.boss.bean.OrderDaiBean;

import java.util.List;

public class OrderDaiAdapter extends RecyclerView.Adapter<OrderDaiAdapter.OrderDaiViewHolder> {

    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private OnButtonClickListener buttonClickListener;
    Context context;
    List<OrderDaiBean> orders;

    public OrderDaiAdapter(Context context, List<OrderDaiBean> orders){
        this.context = context;
        this.orders = orders;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderDaiViewHolder holder, int position) {

        holder.addressView.setText(orders.get(position).getName());

        // Handlers are attached only if buttonClickListener is set when the row is bound. A
        // listener set later reaches a row only after it is rebound, and a recycled row bound
        // without one keeps the handlers from its earlier binding.
        if (buttonClickListener != null)
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 触发按钮点击的回调，让调用者自行设置处理逻辑
                    buttonClickListener.onClick(holder.rootLayout, position);
                }
            });

        if (buttonClickListener != null)
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 触发按钮点击的回调，让调用者自行设置处理逻辑
                    buttonClickListener.onClick(holder.deleteView, position);
                }
            });


        if (buttonClickListener != null)
            holder.sendView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 触发按钮点击的回调，让调用者自行设置处理逻辑
                    buttonClickListener.onClick(holder.sendView, position);
                }
            });

    }

    @NonNull
    @Override
    public OrderDaiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daifa, parent, false);

        return new OrderDaiViewHolder(view);
    }

    public void setOrders(List<OrderDaiBean> orders) {
        this.orders = orders;
        // Rebinds every row, which is also when a newly set button listener gets attached. The new
        // list must not be null, because getItemCount calls size on it.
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
        // Calls size on the list directly, so a null list throws here.
        return orders.size();
    }

    /**
     * A single callback shared by all the clickable views; view is the one tapped and location is
     * the row index at bind time.
     */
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
     * Looks up the row's views once per holder. The tvXiaoPao view serves as the send button.
     */
    class OrderDaiViewHolder extends RecyclerView.ViewHolder{

        LinearLayout rootLayout;
        TextView priceView;
        TextView addressView;
        TextView deleteView;
        TextView sendView;

        public OrderDaiViewHolder(View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.layout);
            priceView = itemView.findViewById(R.id.tvPrice);
            addressView = itemView.findViewById(R.id.tvAddress);
            deleteView = itemView.findViewById(R.id.tvDelete);
            sendView = itemView.findViewById(R.id.tvXiaoPao);

        }

    }
}
