/*
 * Shows one tab of orders. loadOrders sends a request tagged "three" through the presenter, and
 * onResponse refills orderList, passes it to the adapter, shows llTop when the list is empty or
 * llTwo when it is not, and posts a MessageEvent with "3" and the count. Pull-to-refresh, becoming
 * visible and any FinishEvent all end in loadOrders. Tapping an item's tvBtnInto stores its order
 * number and opens a confirm dialog, and OK sends a "cui" request for that number. token, orderNo,
 * isRefreshing and orderList carry state between these callbacks.
 */
package com.f385.boss.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import contract.PickedUpOrdersView;
import event.FinishEvent;
import event.MessageEvent;

import com.f385.boss.R;
import com.f385.boss.adapter.OrderThreeAdapter;
import com.f385.boss.bean.OrderThreeBean;
import com.f385.boss.mvp.presenter.PickedUpOrdersPresenter;
import com.app.boss.ui.activity.DetailActivity;
import com.f385.boss.ui.base.MvpFragment;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.FullyLinearLayoutManager;
import com.app.boss.view.ChoiceDialog;
import com.app.boss.view.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentThree extends MvpFragment<PickedUpOrdersPresenter> implements PickedUpOrdersView.Callback {

    //初始化控件
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.llTop)
    RelativeLayout llTop;
    @BindView(R.id.llTwo)
    RelativeLayout llTwo;

    /**
     * Read once in initView and reused by every request, so a token saved later is not seen until
     * the view is set up again.
     */
    private String token;
    /**
     * Written by the tvBtnInto click and read by submitUrge; if several items are tapped before
     * confirming, the last tapped order is the one urged.
     */
    private String orderNo;
    //仅在手动刷新后提示重新登录
    private boolean isRefreshing;
    private OrderThreeAdapter adapter;
    /**
     * The same list is given to the adapter constructor and to setItems; onResponse clears and
     * refills it in place rather than replacing it.
     */
    private final List<OrderThreeBean> orderList = new ArrayList<>();
    /**
     * newInstance stores its argument under this key; nothing in this class reads it back.
     */
    public static final String ARGUMENT = "argument";

    public static FragmentThree newInstance(String argument) {
        FragmentThree fragmentThree = new FragmentThree();
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, argument);
        fragmentThree.setArguments(bundle);
        return fragmentThree;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_three;
    }

    /**
     * Holds the most recently shown urge dialog so both buttons can dismiss it; each
     * showUrgeDialog call replaces it.
     */
    ChoiceDialog dialog = null;

    @Override
    protected void initView(View view) {
        isRefreshing = false;
        // The isRegistered check keeps a repeated initView on the same instance from registering
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        token = SpUtils.getString("token");
        //初始化设置RecyclerView
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(context);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new OrderThreeAdapter(context, orderList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderThreeAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Branches on the clicked child's id; taps reported for any other id do nothing.
                switch (itemView.getId()) {
                    case R.id.layout:
                        Intent intent = new Intent(context, DetailActivity.class);
                        // Passes type "3" and the tapped order's number as extras; position
                        // indexes orderList directly, so it must match the adapter's rows.
                        intent.putExtra("type", "3");
                        intent.putExtra("orderNo", orderList.get(position).getOrderNo());
                        startActivity(intent);
                        break;
                    case R.id.tvBtnInto:
                        orderNo = orderList.get(position).getOrderNo();
                        showUrgeDialog();
                        break;
                }
            }
        });

        final SinaRefreshView headerView = new SinaRefreshView(context);
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        // Load-more and overscroll are off, so the only gesture left is the pull-down refresh
        // handled below.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // After a fixed 1.5 second delay the load request is sent and the header is closed
                // at once; finishRefreshing does not wait for the reply.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isRefreshing = true;
                        loadOrders();
                        refreshLayout.finishRefreshing();
                    }
                }, 1500);
            }
        });

    }

    @Override
    protected void initData() {

    }

    /**
     * Unregistered here rather than in onDestroyView, so FinishEvent can still reach this fragment
     * after its views are unbound; it then loads nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Can be called before initView binds the views or after they are unbound, in which case
     * refreshLayout is null and no refresh starts.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && refreshLayout != null) {
            refreshLayout.startRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(FinishEvent event) {
        // Any FinishEvent reloads the list while the view exists, whatever the event carries;
        // without a view no request is sent.
        if (getView() != null) {
            loadOrders();
        }
    }

    @Override
    public void onResponse(String data, String type) {
        Log.i("--66--", data + "---" + type);
        // Only the "three" and "cui" types are handled; any other type is logged above and
        // otherwise ignored.
        if (type.equals("three")) {
            try {
                JSONObject job = new JSONObject(data);
                String status = job.getString("status");
                // Any status other than "1" is an error reply read from its "type" and "error"
                // keys; a missing key throws JSONException and is only logged.
                if (status.equals("1")) {
                    // Cleared before parsing, so if a later element fails, the list keeps only the
                    // beans parsed so far, and setItems and the MessageEvent post are skipped.
                    orderList.clear();
                    String orderdata = job.getString("data");
                    // For example, a blank data or "[]" shows llTop and posts a count of 0, while
                    // a two-object array shows llTwo and posts 2. A value such as "[ ]" passes
                    // this check, parses to an empty array and leaves llTwo showing with no rows.
                    if (!StringUtils.isBlank(orderdata) && !orderdata.equals("[]")) {
                        llTop.setVisibility(View.GONE);
                        llTwo.setVisibility(View.VISIBLE);
                        // A non-array data value throws IllegalStateException, which is caught
                        // below with JSONException.
                        JsonArray jsonArrays = new JsonParser().parse(orderdata).getAsJsonArray();
                        Gson gson = new Gson();
                        for (JsonElement element : jsonArrays) {
                            OrderThreeBean orderThreeBean = gson.fromJson(element, OrderThreeBean.class);
                            orderList.add(orderThreeBean);
                        }
                    } else {
                        llTwo.setVisibility(View.GONE);
                        llTop.setVisibility(View.VISIBLE);
                    }
                    adapter.setItems(orderList);
                    // Posted only on a successful reply, carrying "3" and the number of orders now
                    // held.
                    EventBus.getDefault().post(new MessageEvent("3", orderList.size()));
                } else {
                    String errorType = job.getString("type");
                    if (errorType.equals("notLogin")) {
                        // notLogin replies stay silent until a refresh has run in this view.
                        if (isRefreshing) {
                            ToastUtils.show(context, "您的账号在别处登录,请重新登录！");
                        }
                    } else {
                        ToastUtils.show(context, job.getString("error"));
                    }
                }
            } catch (JSONException | IllegalStateException e) {
                e.printStackTrace();
            }
        }

        //催单结果
        if (type.equals("cui")) {
            try {
                JSONObject job = new JSONObject(data);
                String status = job.getString("status");
                // Status "1" shows the success toast and any other status value the failure toast;
                // data that fails to parse shows neither.
                if (status.equals("1")) {
                    ToastUtils.show(context, "催单成功", R.drawable.icon_success);
                } else {
                    ToastUtils.show(context, "催单失败", R.drawable.icon_shibai);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onError(String error) {
        // Only closes the shared LoadingDialog; the list, the two layouts and the refresh header
        // are left as they were.
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    protected PickedUpOrdersPresenter createPresenter() {
        return new PickedUpOrdersPresenter(this);
    }

    /**
     * Sends the stored token with a fixed sysCustomer value; onResponse picks the reply out by the
     * "three" type.
     */
    private void loadOrders() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sysCustomer", "o2o-sampleshop");
        presenter.request(params, "", "three");
    }

    /**
     * Uses whatever orderNo the last tvBtnInto tap stored; if no item was tapped it is null.
     */
    private void submitUrge() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("orderNo", orderNo);
        params.put("sysCustomer", "o2o-sampleshop");
        presenter.request(params, "", "cui");
    }

    /**
     * Closes the dialog first, then sends the urge request for the stored orderNo.
     */
    private void onConfirmClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        submitUrge();
    }

    private void dismissDialog(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void showUrgeDialog() {
        // Builds and shows a new dialog on each call and keeps it in dialog; OK goes through
        // onConfirmClick, while cancel only dismisses.
        dialog = ChoiceDialog.builder(context).setMessage("你是否要继续催单！")
                .setOkButton("确定", v -> onConfirmClick(v))
                .setCancelButton("取消", v -> dismissDialog(v)).build().display();
    }
}
