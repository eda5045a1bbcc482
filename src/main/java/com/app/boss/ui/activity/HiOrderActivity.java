/*
 * Shows the user's order history as a paged list and switches between an empty layout (llTop) and
 * the list layout (llTwo) based on the replies. onCreate sets page 1 and size 10, builds the list
 * and requests the first page. onResponse parses each successful reply with Gson, appends the rows
 * to the shared orders list, advances page and passes the list to the adapter. Refresh clears the
 * list and restarts at page 1; load-more requests the next page. Tapping a row opens
 * HiOneActivity, passing the row's dayTime as "orderTime", and that screen then lists the orders
 * for that day.
 */
package com.app.boss.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.f385.boss.R;
import com.f385.boss.adapter.HiOrderAdapter;
import com.f385.boss.bean.HiOrderBean;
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

public class HiOrderActivity extends MvpActivity<HistoryPresenter> implements contract.HistoryContract.View {
    @BindView(R.id.flBack)
    FrameLayout flBack;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.llTop)
    RelativeLayout llTop;
    @BindView(R.id.llTwo)
    RelativeLayout llTwo;

    private String token;
    private HiOrderAdapter adapter;
    /**
     * Shared by the adapter and by onResponse, which appends to it. It is final and cleared in
     * place, so the adapter always holds this same instance.
     */
    private final List<HiOrderBean> orders = new ArrayList<>();
    /**
     * Holds the next page to fetch: 1 at start and after a refresh, plus one after each status "1"
     * reply. Two loaded pages leave it at 3.
     */
    private int page;
    private int pageSize;
    /**
     * Only affects empty replies: true shows the all-loaded toast and leaves both layouts as they
     * are, false switches to the empty layout.
     */
    private boolean loadingMore;


    private void requestList(){
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("sysCustomer", "o2o-example");
        args.put("page", page+"");
        args.put("size", pageSize+"");
        // The "list" mark is what onResponse matches before handling a reply.
        presenter.request(args, "", "list");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hi_order);
        page = 1;
        pageSize = 10;
        token = SpUtils.getString("token");
        // The adapter is created in initView, and onResponse needs it when it calls setItems.
        initView();
        requestList();
    }

    @Override
    public void onResponse(String data, String mark) {
        Log.i("--66--", data+"---"+mark);
        if (mark.equals("list")){
            try {
                JSONObject obj = new JSONObject(data);
                String status = obj.getString("status");
                if (status.equals("1")){
                    // page advances on every successful reply, even one with no rows.
                    page++;
                    String rows = obj.getString("data");
                    if (StringUtils.isBlank(rows) || rows.equals("[]")) {
                        // An empty page during load-more keeps the list layout showing the rows
                        // already loaded.
                        if (loadingMore) {
                            ToastUtils.show(context, "全部数据已加载完毕");
                        } else {
                            // no orders at all: show the empty layout
                            llTwo.setVisibility(View.GONE);
                            llTop.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Any non-empty page switches to the list layout, which also undoes an
                        // earlier empty state.
                        llTop.setVisibility(View.GONE);
                        llTwo.setVisibility(View.VISIBLE);
                        JsonParser parser = new JsonParser();
                        // Non-array data makes getAsJsonArray throw. That exception is caught
                        // below with JSONException.
                        JsonArray array = parser.parse(rows).getAsJsonArray();
                        Gson gson = new Gson();
                        for (JsonElement row : array){
                            HiOrderBean bean = gson.fromJson(row, HiOrderBean.class);
                            orders.add(bean);
                        }
                    }
                    // Hands over the full accumulated list after both the empty and the non-empty
                    // branches.
                    adapter.setItems(orders);
                    return;
                }
                // Reached only when status is not "1". A missing "error" key throws JSONException,
                // which is caught below.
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
        adapter = new HiOrderAdapter(context, orders);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new HiOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(context, HiOneActivity.class);
                // The day value of the tapped row becomes the "orderTime" extra, which
                // HiOneActivity sends as its "time" parameter.
                intent.putExtra("orderTime", orders.get(position).getDayTime());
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
                // After a 1000 ms delay the next page is requested. finishLoadmore is called right
                // after the request is issued, without waiting for the reply.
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
                        // The reset order matters: loadingMore false and page 1 must be set before
                        // requestList reads them.
                        loadingMore = false;
                        page = 1;
                        orders.clear();
                        // The cleared list is shown at once, so stale rows disappear while the new
                        // page loads.
                        adapter.notifyDataSetChanged();
                        requestList();
                        refreshLayout.finishRefreshing();
                    }
                }, 1000);
            }
        });
    }
}
