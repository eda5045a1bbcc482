/*
 * Shows one day's orders as a paged list, for the day passed in the "orderTime" extra. onCreate
 * sets page 1 and size 10, builds the list and requests the first page. onResponse parses each
 * successful reply with Gson, appends the rows to the shared orders list, advances page and hands
 * the whole list to the adapter. Pull-to-refresh empties the list and asks for page 1 again.
 * Load-more asks for the next page with loadingMore set, so an empty reply reads as the end of the
 * data. Tapping a row opens DanDetailActivity with that row's orderNo.
 */
package com.app.boss.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.f385.boss.R;
import com.f385.boss.adapter.HiOneAdapter;
import com.f385.boss.bean.HiOneBean;
import com.f385.boss.mvp.presenter.HistoryPresenter;
import com.f385.boss.ui.base.MvpActivity;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.ToastUtils;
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

import org.json.JSONException;
import org.json.JSONObject;

public class HiOneActivity extends MvpActivity<HistoryPresenter> implements contract.HistoryContract.View {
    @BindView(R.id.flBack)
    FrameLayout flBack;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;

    private String token;
    private HiOneAdapter adapter;
    /**
     * One list instance is shared by the adapter, created in initView, and by onResponse, which
     * appends to it. Refresh clears it in place rather than replacing it, so the adapter keeps
     * seeing the same list.
     */
    private final List<HiOneBean> orders = new ArrayList<>();
    /**
     * Holds the next page to request. It starts at 1, goes up by one after each status "1" reply
     * and is reset to 1 on refresh. After the first page arrives it is 2, so load-more asks for
     * page 2.
     */
    private int page;
    private int pageSize;

    private String orderTime;
    /**
     * Chooses which toast an empty page shows: true after a load-more, false after a refresh. It
     * starts false, so an empty first load shows the no-orders message.
     */
    private boolean loadingMore;


    /**
     * Builds the query from the current token, orderTime, page and pageSize. The "one" mark passed
     * here is the value onResponse checks before it handles a reply.
     */
    private void requestList(){
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("time", orderTime);
        args.put("page", page+"");
        args.put("size", pageSize+"");
        args.put("sysCustomer", "o2o-example");
        presenter.request(args, "", "one");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hi_one);
        page = 1;
        pageSize = 10;
        token = SpUtils.getString("token");
        // Without the extra this is null, and it is sent as-is under "time".
        orderTime = getIntent().getStringExtra("orderTime");
        // initView must run first, because onResponse calls adapter.setItems and the adapter is
        // created in initView.
        initView();
        requestList();
    }

    @Override
    public void onResponse(String data, String mark) {
        Log.i("--66--", data+"---"+mark);
        // Replies carrying any other mark are ignored.
        if (mark.equals("one")){
            try {
                JSONObject obj = new JSONObject(data);
                String status = obj.getString("status");
                if (status.equals("1")){
                    // page advances before the rows are checked, so it also moves on after an
                    // empty page.
                    page++;
                    String rows = obj.getString("data");
                    // A blank string and "[]" both count as no rows. Which toast appears depends
                    // on loadingMore.
                    if (StringUtils.isBlank(rows) || rows.equals("[]")) {
                        if (loadingMore) {
                            ToastUtils.show(context, "全部数据已加载完毕");
                        } else {
                            ToastUtils.show(context, "暂无今日历史订单");
                        }
                    } else {
                        JsonParser parser = new JsonParser();
                        // A non-empty data string that is not a JSON array makes getAsJsonArray
                        // throw. That exception is caught below with JSONException.
                        JsonArray array = parser.parse(rows).getAsJsonArray();
                        Gson gson = new Gson();
                        // Each array element becomes a HiOneBean appended to orders, so pages pile
                        // up in one list.
                        for (JsonElement row : array){
                            HiOneBean bean = gson.fromJson(row, HiOneBean.class);
                            orders.add(bean);
                        }
                    }
                    // Passes the whole accumulated list, not just this page's rows.
                    adapter.setItems(orders);
                    return;
                }
                // Any status other than "1" shows the reply's "error" text. If that key is absent,
                // getString throws JSONException, which is caught below.
                ToastUtils.show(context, obj.getString("error"));
            } catch (JSONException | IllegalStateException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected HistoryPresenter createPresenter() {
        return new HistoryPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String errorMsg) {
        ToastUtils.show(context, errorMsg);
    }

    @OnClick({R.id.flBack})
    public void mainEvent(View view) {
        switch (view.getId()) {
            case R.id.flBack: {
                finish();
            }
            break;
        }
    }

    protected void initView() {
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(context);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new HiOneAdapter(context, orders);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new HiOneAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(context, DanDetailActivity.class);
                // position indexes the same orders list the adapter was given.
                intent.putExtra("orderNo", orders.get(position).getOrderNo());
                startActivity(intent);
            }
        });


        SinaRefreshView headerView = new SinaRefreshView(context);
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setPureScrollModeOn(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // The request is sent after a 1000 ms delay. finishLoadmore runs as soon as
                // requestList returns, not when the reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingMore = true;
                        requestList();
                        refreshLayout.finishLoadmore();
                    }
                }, 1000);
            }

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing loadingMore makes an empty reply show the no-orders toast
                        // instead of the all-loaded one.
                        loadingMore = false;
                        page = 1;
                        orders.clear();
                        // Notifying now removes the old rows from the screen before the new page
                        // is requested.
                        adapter.notifyDataSetChanged();
                        requestList();
                        refreshLayout.finishRefreshing();
                    }
                }, 1000);
            }
        });
    }
}
