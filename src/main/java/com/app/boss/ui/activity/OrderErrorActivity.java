/*
 * Screen that shows the fixed progress steps of an exception order in a RecyclerView. onCreate
 * sets the layout and then calls initList, which builds one bean per step from four parallel
 * string arrays. It hands the beans to an OrderErrorAdapter and wires that adapter's row-button
 * callback to a toast. The back frame closes the screen.
 */
package com.app.boss.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.f385.boss.R;
import com.f385.boss.adapter.OrderErrorAdapter;
import com.f385.boss.bean.OrderErrorBean;
import com.f385.boss.ui.base.MvpFActivity;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 异常订单列表界面
 */
public class OrderErrorActivity extends MvpFActivity {


    @BindView(R.id.flBack)  FrameLayout flBack;
    @BindView(R.id.mRecyclerView)  RecyclerView mRecyclerView;

    private final List<OrderErrorBean> orderBeans = new ArrayList<>();
    private OrderErrorAdapter adapter;
    //数据
    private final String times[] = {"01/20","",""};
    /**
     * The four arrays are read at the same index for each step. initList loops over names.length,
     * so times, title and status need at least that many entries; empty strings mark steps with no
     * time, reason or action.
     */
    private final String names[] = {"提交申请","已提交至平台受理","处理完毕/恶意申请"};
    private final String title[] = {"原因：发单地址与实际小票地址不符","等待三个工作日",""};
    private final String status[] = {"查看订单","",""};


    @OnClick({R.id.flBack})
    public void mainEvent(View v) {
        switch (v.getId()){
            case R.id.flBack:
                finish();
                break;

            default:
                break;
        }
    }

    public void initList() {
        final FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(context);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the same list object before it is filled; the beans are added to it
        // below.
        adapter = new OrderErrorAdapter(context, orderBeans);
        mRecyclerView.setAdapter(adapter);

        for (int i = 0; i < names.length; i++) {
            OrderErrorBean orderBean = new OrderErrorBean();
            orderBean.setName(names[i]);
            orderBean.setTime(times[i]);
            orderBean.setTitle(title[i]);
            orderBean.setStatus(status[i]);
            orderBeans.add(orderBean);
        }
        // The same list is passed again after the loop, so the adapter receives the three filled
        // beans.
        adapter.setErrors(orderBeans);
        adapter.setButtonClickListener(new OrderErrorAdapter.OnButtonClickListener() {
            @Override
            public void onClick(View view, int p) {
                // Shows the clicked row's position followed by dashes, for example 1---- for the
                // second row.
                ToastUtils.show(context, p+"----");
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_order);
        // initList uses mRecyclerView, so it is called only after the layout has been set.
        initList();

    }

}
