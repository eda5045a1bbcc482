/*
 * Shows one tab of orders. loadOrders sends a request tagged "two" through the presenter, and
 * onResponse refills orderList, hands it to the adapter, switches between llTop for no orders and
 * llTwo for some, and posts a MessageEvent with "2" and the count. Pull-to-refresh, becoming
 * visible and any MainTabEvent all end in loadOrders. Tapping tvBtnInto on an item stores its
 * order number and opens a confirm dialog, and OK sends a "cui" request for it. token, orderNo,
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

import contract.AcceptedOrdersView;
import event.MainTabEvent;
import event.MessageEvent;

import com.f385.boss.R;
import com.f385.boss.adapter.OrderTwoAdapter;
import com.f385.boss.bean.OrderTwoBean;
import com.f385.boss.mvp.presenter.AcceptedOrdersPresenter;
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

public class FragmentTwo extends MvpFragment<AcceptedOrdersPresenter> implements AcceptedOrdersView.Callback {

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
     * Read once in initView and sent with every request, so a token stored afterwards is used only
     * after the view is set up again.
     */
    private String token;
    /**
     * Set by the tvBtnInto click and read by submitUrge; when several items are tapped before
     * confirming, the last one wins.
     */
    private String orderNo;
    //仅在手动刷新后提示重新登录
    private boolean isRefreshing;
    private OrderTwoAdapter adapter;
    /**
     * One list shared with the adapter: it is passed to the adapter constructor and to setItems,
     * and onResponse clears and refills it in place.
     */
    private final List<OrderTwoBean> orderList = new ArrayList<>();
    /**
     * newInstance puts its argument under this key; this class never reads it.
     */
    public static final String ARGUMENT = "argument";

    public static FragmentTwo newInstance(String argument) {
        FragmentTwo fragmentTwo = new FragmentTwo();
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, argument);
        fragmentTwo.setArguments(bundle);
        return fragmentTwo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_two;
    }

    /**
     * The urge dialog last shown, kept so its buttons can dismiss it; showUrgeDialog overwrites it
     * each time.
     */
    ChoiceDialog dialog = null;

    @Override
    protected void initView(View view) {
        isRefreshing = false;
        // Checking first avoids a second register call on the same instance, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        token = SpUtils.getString("token");
        //初始化设置RecyclerView
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(context);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new OrderTwoAdapter(context, orderList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderTwoAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Picks the action by the clicked child's id; other ids are ignored.
                switch (itemView.getId()) {
                    case R.id.layout:
                        Intent intent = new Intent(context, DetailActivity.class);
                        // Sends type "2" and the tapped order's number; position indexes orderList
                        // directly and must match the adapter's rows.
                        intent.putExtra("type", "2");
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
        // With load-more and overscroll off, pulling down to refresh is the only gesture.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Waits a fixed 1.5 seconds, sends the load request and closes the header straight
                // away, without waiting for the reply.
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
     * Unregistered here rather than in onDestroyView, so MainTabEvent can still reach this
     * fragment after its views are unbound; it then loads nothing.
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

    /**
     * Any MainTabEvent reloads this tab while it has its view, whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MainTabEvent event) {
        // Without a view, llTop and llTwo may be unbound, so no request is sent.
        if (getView() != null) {
            loadOrders();
        }
    }

    @Override
    public void onResponse(String data, String type) {
        Log.i("--66--", data + "---" + type);
        // Only the "two" and "cui" types are acted on; other types are just logged above.
        if (type.equals("two")) {
            try {
                JSONObject job = new JSONObject(data);
                String status = job.getString("status");
                // A status other than "1" is treated as an error reply with "type" and "error"
                // keys; if either is missing, JSONException is thrown and only logged.
                if (status.equals("1")) {
                    // The list is emptied before parsing, so a failing element leaves the beans
                    // parsed before it in the list, with setItems and the MessageEvent post
                    // skipped.
                    orderList.clear();
                    String orderdata = job.getString("data");
                    // For example, a blank data or "[]" shows llTop and posts 0, while a
                    // three-object array shows llTwo and posts 3. A value such as "[ ]" gets past
                    // this check, parses as an empty array and leaves llTwo visible with no rows.
                    if (!StringUtils.isBlank(orderdata) && !orderdata.equals("[]")) {
                        llTop.setVisibility(View.GONE);
                        llTwo.setVisibility(View.VISIBLE);
                        // A non-array data value throws IllegalStateException, which is caught
                        // below with JSONException.
                        JsonArray jsonArrays = new JsonParser().parse(orderdata).getAsJsonArray();
                        Gson gson = new Gson();
                        for (JsonElement element : jsonArrays) {
                            OrderTwoBean orderTwoBean = gson.fromJson(element, OrderTwoBean.class);
                            orderList.add(orderTwoBean);
                        }
                    } else {
                        llTwo.setVisibility(View.GONE);
                        llTop.setVisibility(View.VISIBLE);
                    }
                    adapter.setItems(orderList);
                    // Only a successful reply posts, with "2" and the current number of orders.
                    EventBus.getDefault().post(new MessageEvent("2", orderList.size()));
                } else {
                    String errorType = job.getString("type");
                    if (errorType.equals("notLogin")) {
                        // The re-login toast appears only after a refresh has run in this view.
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
                // Status "1" gives the success toast and any other status value the failure toast;
                // unparsable data gives neither.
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
        // Only dismisses the shared LoadingDialog; the list and the two layouts keep their last
        // state.
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    protected AcceptedOrdersPresenter createPresenter() {
        return new AcceptedOrdersPresenter(this);
    }

    /**
     * Sends the stored token with a fixed sysCustomer value; the reply is matched in onResponse by
     * the "two" type.
     */
    private void loadOrders() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sysCustomer", "o2o-sampleshop");
        presenter.request(params, "", "two");
    }

    /**
     * Urges whichever order the last tvBtnInto tap stored; with no prior tap, orderNo is null.
     */
    private void submitUrge() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("orderNo", orderNo);
        params.put("sysCustomer", "o2o-sampleshop");
        presenter.request(params, "", "cui");
    }

    /**
     * Dismisses the dialog, then sends the urge request for orderNo.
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
        // Creates and shows a fresh dialog each call and stores it in dialog; OK confirms through
        // onConfirmClick, and cancel only dismisses.
        dialog = ChoiceDialog.builder(context).setMessage("你是否要继续催单！")
                .setOkButton("确定", v -> onConfirmClick(v))
                .setCancelButton("取消", v -> dismissDialog(v)).build().display();
    }
}
