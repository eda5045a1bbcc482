/*
 * Adapter for OrderFourBean rows from item_four_order. Each row shows the route, the amount with a
 * 元 suffix, the formatted creation time, a logo chosen by the order source code, and the source
 * number, with -1 shown as empty. When a button listener has been set before binding, taps on the
 * whole row and on the button view both go to it with the row position. setOrders replaces the
 * list and redraws every row.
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
import com.f385.boss.bean.OrderFourBean;
import com.f385.boss.utils.TimeUtils;

import java.util.List;

public class OrderFourAdapter extends RecyclerView.Adapter<OrderFourAdapter.OrderFourViewHolder> {

    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private OnButtonClickListener buttonClickListener;
    Context context;
    List<OrderFourBean> orders;

    public OrderFourAdapter(Context context, List<OrderFourBean> orders){
        this.context = context;
        this.orders = orders;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderFourViewHolder holder, int position) {
        holder.routeView.setText(orders.get(position).getRouTeAdd());
        // String concatenation turns the amount into text; for example, an amount that prints as
        // 25 becomes 25元.
        holder.moneyView.setText(orders.get(position).getOrderMoney()+"元");
        holder.timeView.setText(TimeUtils.formatTime(orders.get(position).getCreateTim()));
        // Unknown sources show the "other" logo, so a recycled row never keeps its old image; a
        // null source throws.
        switch (orders.get(position).getOrderSource()){
            case "0":
                holder.logoImage.setImageResource(R.drawable.icon_other);
                break;

            case "1":
                holder.logoImage.setImageResource(R.drawable.icon_meituan);
                break;

            case "2":
                holder.logoImage.setImageResource(R.drawable.icon_eleme);
                break;

            default:
                holder.logoImage.setImageResource(R.drawable.icon_other);
        }

        // The value -1 means there is no source number and shows as an empty field. equals is
        // called on the value itself, so a null source number throws here.
        if(orders.get(position).getSourceNo().equals("-1")){
            holder.numView.setText("");
        }else{
            holder.numView.setText(orders.get(position).getSourceNo());
        }

        holder.timeView.setText(TimeUtils.formatTime(orders.get(position).getCreateTim()));

        // Both handlers call the same buttonClickListener, so the caller must tell a row tap from
        // a button tap by the view argument. Rows bound while no listener is set get no new
        // handler, and a recycled row keeps the handlers from its earlier binding.
        if (buttonClickListener != null)
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 触发按钮点击的回调，让调用者自行设置处理逻辑
                    buttonClickListener.onClick(holder.rootLayout, position);
                }
            });


        if (buttonClickListener != null)
            holder.buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 触发按钮点击的回调，让调用者自行设置处理逻辑
                    buttonClickListener.onClick(holder.buttonView, position);
                }
            });
    }

    @NonNull
    @Override
    public OrderFourViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_four_order, parent, false);

        return new OrderFourViewHolder(view);
    }

    public void setOrders(List<OrderFourBean> orders) {
        this.orders = orders;
        // Rebinds all rows, which is when a listener set after the first binding starts to apply.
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
     * Shared by the row and the button; location is the row index captured at bind time.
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
     * routeView is bound to the tvName view, and rootLayout is the tappable area for the whole
     * row.
     */
    class OrderFourViewHolder extends RecyclerView.ViewHolder{

        LinearLayout rootLayout;
        TextView routeView,timeView,numView,moneyView,buttonView;
        ImageView logoImage;

        public OrderFourViewHolder(View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.layout);
            routeView = itemView.findViewById(R.id.tvName);
            timeView = itemView.findViewById(R.id.tvTime);
            numView = itemView.findViewById(R.id.tvNum);
            moneyView = itemView.findViewById(R.id.tvMoney);
            buttonView = itemView.findViewById(R.id.tvBtnInto);
            logoImage = itemView.findViewById(R.id.ivLogo);

        }

    }
}
