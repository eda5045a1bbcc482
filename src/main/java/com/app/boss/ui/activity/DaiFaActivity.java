/*
 * Shows the to-ship order list in a RecyclerView, and its back frame finishes the screen.
 * initRecyclerView builds a FullyLinearLayoutManager and an OrderDaiAdapter over orderList. It
 * then fills the list with 30 entries that all carry the same name, and sets a button listener
 * that toasts the tapped position.
 */
package com.app.boss.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.f385.boss.R;
import com.f385.boss.adapter.OrderDaiAdapter;
import com.f385.boss.bean.OrderDaiBean;
import com.f385.boss.ui.base.MvpFActivity;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 待发货
 */
public class DaiFaActivity extends MvpFActivity {




    @BindView(R.id.flBack)
    FrameLayout flBack;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private OrderDaiAdapter adapter;
    /**
     * The same list goes to the adapter's constructor and to setOrders.
     */
    private final List<OrderDaiBean>orderList=new ArrayList<>();

    @OnClick({R.id.flBack})
    public void mainEvent(View view) {
        switch (view.getId()) {
            case R.id.flBack:
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daifa);
        initRecyclerView();
    }

    public void initRecyclerView(){

        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(context);
        mRecyclerView.setLayoutManager(fullyLinearLayoutManager);
        adapter = new OrderDaiAdapter(context,orderList);
        mRecyclerView.setAdapter(adapter);

        // Adds 30 entries, each holding only a name.
        for (int i = 0; i < 30; i++) {
            OrderDaiBean o = new OrderDaiBean();
            o.setName("示例路 100弄");
            orderList.add(o);
        }
        adapter.setOrders(orderList);

        adapter.setButtonClickListener(new OrderDaiAdapter.OnButtonClickListener() {
            @Override
            public void onClick(View itemView, int position) {
                // Shows the item position followed by dashes, for example "3----".
                ToastUtils.show(context, position+"----");
                itemView.getId();
            }
        });
    }


}
