/*
 * Shows one unpaged list of orders from UntakenOrdersPresenter, requested with the tag "one", and
 * lets the user cancel an order through a yes/no ChoiceDialog sent with the tag "cancle". Each
 * successful "one" reply replaces the orders list, copies the orders' djsTime into countdownTimes,
 * starts the CountdownTask thread the first time orders arrive, updates the adapter and posts the
 * order count as a MessageEvent. That thread adds 1000 to djsTime values each second and sends
 * message 1 to handler, which redraws on its own thread. onDestroy ends the loop through
 * countdownStopped.
 */
package com.f385.boss.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import event.MessageEvent;
import event.MainTabEvent;

import com.f385.boss.R;
import com.f385.boss.adapter.OrderOneAdapter;
import com.f385.boss.bean.OrderOneBean;
import com.f385.boss.mvp.presenter.UntakenOrdersPresenter;
import com.app.boss.ui.activity.DetailOneActivity;
import com.f385.boss.ui.base.MvpFragment;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.ChoiceDialog;
import com.app.boss.view.FullyLinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import contract.UntakenOrdersContract;

/**
 * The views, the presenter replies and the countdown thread all act on the shared orders list.
 */
public class FragmentOne extends MvpFragment<UntakenOrdersPresenter> implements UntakenOrdersContract.IView {

    public static final String ARGUMENT_KEY = "argument";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;

    @BindView(R.id.llTop)
    RelativeLayout llTop;

    @BindView(R.id.llTwo)
    RelativeLayout llTwo;

    private OrderOneAdapter adapter;

    private final List<OrderOneBean> orders = new ArrayList<>();

    /**
     * Read from SpUtils in initView and sent with every list and cancel request.
     */
    private String token;

    /**
     * Order number from the last tap on a row's tvBtnInto; cancelOrder sends it only after the
     * confirm button, and a later tap replaces it.
     */
    private String cancelOrderNo;

    /**
     * The first visible hint only sets this, so that hint starts no refresh; initView loads the
     * list by itself.
     */
    private boolean hasBeenVisible;

    /**
     * Once set to true, it is never reset. It gates the "notLogin" toast.
     */
    private boolean refreshing;

    /**
     * A new task object is made in each initView, and onResponse starts the thread that runs it.
     */
    private CountdownTask countdownTask;
    /**
     * One djsTime string per loaded order, rebuilt on each list reply; its size is how many orders
     * the countdown thread updates.
     */
    private final List<String> countdownTimes = new ArrayList<>();
    /**
     * Written on the main thread in onDestroy and read in the countdown loop; volatile makes that
     * write visible to the loop's thread.
     */
    private volatile boolean countdownStopped;
    private boolean countdownStarted;

    /**
     * Last dialog shown, kept so either button handler can dismiss it; null until the first cancel
     * tap.
     */
    private ChoiceDialog dialog = null;

    /**
     * Bound to the looper of the thread that creates the fragment. Message 1 from the countdown
     * thread makes it pass the updated orders to the adapter there, because views cannot be
     * changed from the background thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                adapter.setItems(orders);
            }
            super.handleMessage(msg);
        }
    };

    public static FragmentOne newInstance(String argument) {
        FragmentOne fragment = new FragmentOne();
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_KEY, argument);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Loops until countdownStopped is true, waking about once a second; the flag is checked only
     * at the top of the loop, so one more tick can run after onDestroy.
     */
    class CountdownTask implements Runnable {
        @Override
        public void run() {
            while (!countdownStopped){
                try {
                    Thread.sleep(1000);
                    for(int i=0;i<countdownTimes.size();i++){
                        // Each tick adds 1000 to the stored value: a djsTime of "60000" becomes
                        // "61000", then "62000" a second later.
                        long time = Long.parseLong(orders.get(i).getDjsTime()) + 1000;
                        orders.get(i).setDjsTime(time+"");
                    }
                    //通知主线程
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }catch (Exception e) {

                }
            }
        }
    }

    /**
     * Asks for the whole list in one request with no page fields; the reply reaches onResponse
     * with type "one".
     */
    private void loadOrders() {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("sysCustomer", "o2o-sample");

        presenter.request(map, "", "one");
    }

    /**
     * The "否" button only closes the dialog and leaves cancelOrderNo unsent.
     */
    private void onCancelClick(View view) {
        if (dialog != null){
            dialog.dismiss();
        }
    }

    /**
     * The "是" button closes the dialog, then sends the cancel request for cancelOrderNo.
     */
    private void onConfirmCancel(View view) {
        if (dialog != null){
            dialog.dismiss();
        }

        cancelOrder();
    }

    /**
     * The reply comes back through onResponse with type "cancle".
     */
    private void cancelOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("sysCustomer", "o2o-sample");
        map.put("orderNo", cancelOrderNo);

        presenter.request(map, "", "cancle");
    }

    /**
     * Keeps the built dialog in the dialog field so the two button handlers can close it.
     */
    public void showCancelDialog(String message) {
        dialog = ChoiceDialog.builder(context)
                .setMessage(message)
                .setCancelButton("否",
                        (view)-> onCancelClick(view))
                .setOkButton("是",
                        (view)->onConfirmCancel(view))
                .build()
                .display();
    }

    /**
     * Delivered on the main thread; the getView check skips the reload while no view exists,
     * before creation or after destruction.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MainTabEvent event) {
        if (getView() != null) {
            loadOrders();
        }
    }

    /**
     * Handles two reply types: "one" rebuilds the list, and "cancle" reports a cancel and reloads
     * on success; other types are ignored.
     */
    @Override
    public void onResponse(String response , String type) {
        if(type.equals("one")){
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");

                if(status.equals("1")){
                    // Both lists are cleared before parsing, so each reply replaces the previous
                    // list instead of adding to it; a failure status leaves the old list as it
                    // was.
                    orders.clear();
                    countdownTimes.clear();
                    String data = jsonObject.getString("data");

                    // Blank data or "[]" shows llTop instead of llTwo; the adapter below still
                    // gets the now empty list.
                    if(StringUtils.isBlank(data)|| data.equals("[]")){
                        llTwo.setVisibility(View.GONE);
                        llTop.setVisibility(View.VISIBLE);
                    }else{
                        llTop.setVisibility(View.GONE);
                        llTwo.setVisibility(View.VISIBLE);

                        // 获取JsonArray对象
                        JsonArray array = new JsonParser().parse(data).getAsJsonArray();

                        Gson gson = new Gson();
                        // 遍历JsonArray对象
                        for (JsonElement element : array) {
                            OrderOneBean bean = gson.fromJson(element, OrderOneBean.class);
                            orders.add(bean);
                        }

                        // Leaves countdownTimes with one entry per parsed order, in the same
                        // order.
                        for(int i=0;i<orders.size();i++){
                            countdownTimes.add(orders.get(i).getDjsTime());
                        }

                        // At most one timer thread is ever started. countdownStarted prevents a
                        // second one, also when the first data arrives during a refresh.
                        if(!countdownStarted){
                            countdownStarted = true;
                            new Thread(countdownTask).start();
                        }
                    }

                    adapter.setItems(orders);
                    // Posted on every successful reply, so an empty result sends a count of 0.
                    EventBus.getDefault().post(new MessageEvent("1",orders.size()));
                }else{
                    String errorType = jsonObject.getString("type");
                    // A "notLogin" reply shows the re-login toast only once a refresh has been
                    // started; any other error type shows the reply's error text.
                    if(errorType.equals("notLogin")){
                        if(refreshing){
                            ToastUtils.show(context,"您的账号在别处登录,请重新登录！");
                        }
                    }else{
                        String error = jsonObject.getString("error");
                        ToastUtils.show(context,error);
                    }
                }
            } catch (JSONException | IllegalStateException e) {
                e.printStackTrace();
            }
        }

        if(type.equals("cancle")){
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");

                // On success the list is requested again from the server; on failure it stays as
                // it was and a failure toast is shown.
                if(status.equals("1")){
                    ToastUtils.show(context, "取消成功", R.drawable.icon_success);
                    loadOrders();
                }else{
                    ToastUtils.show(context, "取消失败", R.drawable.icon_shibai);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestStart(String tag) {}

    @Override
    public void onRequestFinish() {}

    @Override
    public void onRequestRetry() {}

    /**
     * Shows the presenter's error text as a toast; the list stays as it is.
     */
    @Override
    public void onRequestError(String errorMsg) {
        ToastUtils.show(context, errorMsg);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_one;
    }

    @Override
    protected void initView(View view) {
        // initView can run again when the view is recreated; this check avoids a second
        // registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Each call makes a new task object, but countdownStarted lets only the first non-empty
        // list reply start a thread.
        countdownTask = new CountdownTask();
        refreshing = false;
        token = SpUtils.getString("token");

        FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new OrderOneAdapter(context, orders);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderOneAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent;
                switch (view.getId()) {
                    case R.id.layout:
                        intent = new Intent(context, DetailOneActivity.class);
                        intent.putExtra("shopImage", orders.get(position).getShopImage());
                        intent.putExtra("orderNo", orders.get(position).getOrderNo());
                        startActivity(intent);
                        break;
                    case R.id.tvBtnInto:
                        cancelOrderNo = orders.get(position).getOrderNo();
                        showCancelDialog("是否取消订单");
                        break;
                }
            }
        });

        SinaRefreshView sinaRefreshView = new SinaRefreshView(context);
        sinaRefreshView.setArrowResource(R.drawable.arrow);
        sinaRefreshView.setTextColor(0xff745d5c);

        refreshLayout.setHeaderView(sinaRefreshView);
        // Load-more and overscroll are turned off because the list always arrives whole.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableOverScroll(false);

        //下拉刷新效果
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter(){
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // After 1500 ms it sets refreshing so a "notLogin" reply can show its toast, then
                // reloads. finishRefreshing runs right after loadOrders returns, not when the
                // reply arrives.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        refreshing = true;
                        loadOrders();
                        refreshLayout.finishRefreshing();
                    }
                }, 1500);
            }
        });

        // First load as soon as the view is built, without waiting for a refresh.
        loadOrders();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        countdownStopped = true;

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The first visible hint only marks the fragment as seen; later ones start a refresh once
     * refreshLayout is bound. For example, if the tab is shown, hidden and shown again, only the
     * second showing refreshes.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getUserVisibleHint()){
            if(hasBeenVisible && refreshLayout != null){
                refreshing = true;
                refreshLayout.startRefresh();
            }
            hasBeenVisible = true;
        }
    }

    /**
     * Passing this as the view sends the presenter's replies to onResponse and onRequestError.
     */
    @Override
    protected UntakenOrdersPresenter createPresenter() {
        return new UntakenOrdersPresenter(this);
    }
}
